/*
 * Wheel list adapter over MapBean<Integer, String> entries that shares R.layout.item_wheel with
 * SimpleWheelAdapter; each row shows only the entry's value. The layout and holder choice ignore
 * viewType, so every row looks the same.
 */
package com.hzy.android.lxj.toolkit.widget.wheel;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.List;

public class WheelAdapter extends AbstractAdapter<MapBean<Integer, String>> {

    public WheelAdapter(Context context, List<MapBean<Integer, String>> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_wheel;
    }

    @Override
    protected BaseAdapterViewHolder<MapBean<Integer, String>> getItemViewHolder(int viewType) {
        return new MyViewHolder();
    }

    class MyViewHolder extends BaseAdapterViewHolder<MapBean<Integer, String>> {
        TextView tv_item;

        @Override
        public void setData(MapBean<Integer, String> data, int position) {
            // The Integer key is not displayed; a null entry throws a NullPointerException here.
            tv_item.setText(data.getValue());
        }
    }
}
