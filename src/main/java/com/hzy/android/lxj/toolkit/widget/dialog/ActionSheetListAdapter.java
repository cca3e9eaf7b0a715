/*
 * List adapter for action sheet rows: each String in the list becomes the text of one row built
 * from item_action_sheet_dialog, and the row's background depends on whether it is the last row.
 */
package com.hzy.android.lxj.toolkit.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class ActionSheetListAdapter extends AbstractAdapterForAddHead<String> {

    public ActionSheetListAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int type) {
        return R.layout.item_action_sheet_dialog;
    }


    @Override
    protected BaseAdapterViewHolder<String> getItemViewHolder(int type) {
        return new AdapterViewHolder();
    }


    class AdapterViewHolder extends BaseAdapterViewHolder<String> {

        TextView tv_item;

        @Override
        public void setData(String bean, int position) {

            ViewUtils.getInstance().setContent(tv_item, bean);

            // With getCount() of 3, position 2 gets the bottom-row background and positions 0 and
            // 1 get the middle one; both branches set a background, so every row ends up with one
            // of the two.
            if(position == ActionSheetListAdapter.this.getCount()-1){
                tv_item.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
            }else{
                tv_item.setBackgroundResource(R.drawable.actionsheet_middle_selector);
            }
        }

    }

}
