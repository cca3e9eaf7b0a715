/*
 * Binds a list of Course beans to rows. AbstractAdapter inflates item_org_course_list once for
 * each new row, injects its views into an AdapterViewHolder and calls setData for each position,
 * which copies the course name and teacher name into the two text views.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * 机构详情的课程列表: name and teacher of each course.
 */
public class OrgCourseListAdapter extends AbstractAdapter<Course> {

    public OrgCourseListAdapter(Context context, List<Course> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_org_course_list;
    }

    @Override
    protected BaseAdapterViewHolder<Course> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<Course> {
        /**
         * Filled by ViewUtils.viewInject in AbstractAdapter.getView before setData first runs;
         * nothing here looks the views up itself.
         */
        TextView tv_course_name;
        TextView tv_course_teacher;

        @Override
        public void setData(Course bean, int position) {
            ViewUtils viewUtils = ViewUtils.getInstance();
            viewUtils.setContent(tv_course_name, bean.getCoursename());
            viewUtils.setContent(tv_course_teacher, bean.getTeachername());
        }
    }
}
