/*
 * Renders course attributes as single-line rows of item_course_info, each reading name, a colon,
 * then value; the layout and the holder are the same for every view type.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseGridInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.List;

import butterknife.InjectView;

/**
 * 课程
 * 
 */
public class CourseInfoAdapter extends AbstractAdapterForAddHead<CourseGridInfo> {

    public CourseInfoAdapter(Context context, List<CourseGridInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_course_info;
    }

    @Override
    protected BaseAdapterViewHolder<CourseGridInfo> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<CourseGridInfo> {

        @InjectView(R.id.tv_course_info)
        TextView tv_course_info;

        @Override
        public void setData(CourseGridInfo bean, int position) {
            // Concatenation turns a bean with name Fee and value 200 into Fee:200; a null name or
            // value shows up as the text null.
            tv_course_info.setText(bean.getName() + ":" + bean.getValue());
        }

    };

}
