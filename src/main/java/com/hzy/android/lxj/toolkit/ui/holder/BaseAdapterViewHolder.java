package com.hzy.android.lxj.toolkit.ui.holder;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

/**
 * ViewHolder
 */
public abstract class BaseAdapterViewHolder<D> implements UnMixable {
    /**
     * 设置数据
     * @param data      数据内容
     * @param position  数据位置
     */
    public abstract void setData(D data, int position);

    /**
     * 设置固定数据
     */
    public void setFixedData() {

    }
}
