/*
 * Binds TeacherUserInfo beans to grid cells. AbstractAdapter inflates item_teacher_user_grid for
 * each new cell, injects tv_baby_name into an AdapterViewHolder and calls setData for each
 * position, which shows the baby's name. The list is shared with the caller, so changes to it show
 * after notifyDataSetChanged or through AbstractAdapter's add and refresh.
 */
package com.hzy.android.lxj.module.teacher.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUserInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * The students of one lesson date, a cell each in TeacherUserAdapter's grid.
 */
public class TeacherUserGridViewAdapter extends AbstractAdapter<TeacherUserInfo> {

    public TeacherUserGridViewAdapter(Context context, List<TeacherUserInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_teacher_user_grid;
    }

    @Override
    protected BaseAdapterViewHolder<TeacherUserInfo> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<TeacherUserInfo> {
        TextView tv_baby_name;

        @Override
        public void setData(TeacherUserInfo bean, int position) {
            ViewUtils.getInstance().setContent(tv_baby_name, bean.getBabyName());
        }
    }
}
