package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 上课星期的多选列表 of CourseConfirmDialog.
 */
public class CourseWeekListAdapter extends AbstractAdapter<CourseClassTime> {

    /**
     * Checked state by row position, shared with the dialog's click handler. Reset to all false
     * by each new adapter.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public CourseWeekListAdapter(List<CourseClassTime> list, Context context) {
        super(context, list);
        isSelected = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_course_week_list;
    }

    @Override
    protected BaseAdapterViewHolder<CourseClassTime> getItemViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Set as the row's tag, so the dialog's click handler can toggle cb.
     */
    public class ViewHolder extends BaseAdapterViewHolder<CourseClassTime> {
        public CheckBox cb;
        TextView tv_week;

        @Override
        public void setData(CourseClassTime bean, int position) {
            ViewUtils.getInstance().setContent(tv_week, bean.getWeek());
            cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        }
    }
}
