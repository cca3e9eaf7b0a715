/*
 * Grid adapter for the share sheet: each entry is a map whose "ItemImage" value is shown as a
 * drawable resource and whose "ItemText" value is shown as the label, in cells built from
 * item_gridvew_dialog.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.HashMap;
import java.util.List;

public class GridViewDialogAdapter extends AbstractAdapterForAddHead<HashMap<String, Object>> {

    public GridViewDialogAdapter(Context context, List<HashMap<String, Object>> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int type) {
        return R.layout.item_gridvew_dialog;
    }


    @Override
    protected BaseAdapterViewHolder<HashMap<String, Object>> getItemViewHolder(int type) {
        return new AdapterViewHolder();
    }


    class AdapterViewHolder extends BaseAdapterViewHolder<HashMap<String, Object>> {

        ImageView itemImage;

        TextView itemText;

        @Override
        public void setData(HashMap<String, Object> bean, int position) {
            // The keys must match those written by GridViewDialog.getData; a missing ItemImage
            // makes the Integer unboxing throw a NullPointerException.
            itemImage.setImageResource((Integer) bean.get("ItemImage"));
            itemText.setText((CharSequence) bean.get("ItemText"));
        }

    }

}
