/*
 * Wheel list adapter over plain strings: each row uses R.layout.item_wheel and a MyViewHolder that
 * writes the string into tv_item. The layout and holder choice ignore viewType, so every row looks
 * the same.
 */
package com.hzy.android.lxj.toolkit.widget.wheel;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.List;

public class SimpleWheelAdapter extends AbstractAdapter<String> {

    public SimpleWheelAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_wheel;
    }

    @Override
    protected BaseAdapterViewHolder<String> getItemViewHolder(int viewType) {
        return new MyViewHolder();
    }

    class MyViewHolder extends BaseAdapterViewHolder<String> {
        TextView tv_item;

        @Override
        public void setData(String data, int position) {
            // The string is shown as it is, with no formatting.
            tv_item.setText(data);
        }
    }
}
