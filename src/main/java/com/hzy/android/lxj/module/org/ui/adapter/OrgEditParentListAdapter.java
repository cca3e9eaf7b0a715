/*
 * Binds a course's parent entries into rows that show the baby name, the prefixed parent name, the
 * phone number and an avatar. The edit icon on each row hands that row's entry to the listener
 * given at construction, so the caller decides how editing happens.
 */
package com.hzy.android.lxj.module.org.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * 添加和修改父母信息显示的适配器
 */

public class OrgEditParentListAdapter extends AbstractAdapterForAddHead {

    private Context context;

    /**
     * Callback through which a row's edit icon reports the entry chosen for editing.
     */
    public interface CourseUerInfoListener {

        void onCourseUerInfo(CourseUserInfo bean);
    }

    private CourseUerInfoListener courseUerInfoListener;


    public OrgEditParentListAdapter(Context context, List data, CourseUerInfoListener courseUerInfoListener) {
        super(context, data);
        this.courseUerInfoListener = courseUerInfoListener;
        this.context = context;


    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.org_parent_list_item;
    }


    //实现抽象方法
    @Override
    protected BaseAdapterViewHolder getItemViewHolder(int viewType) {
        return new ParentAdapterViewHolder();
    }

    // 编辑父母信息
    class ParentAdapterViewHolder extends BaseAdapterViewHolder<CourseUserInfo> {

        TextView baby_name, parent_name, parent_phone;

        ImageView iv_parent_edit;

        ImageView parent_head;

        @Override
        public void setData(final CourseUserInfo bean, int position) {
            // A null entry skips binding entirely, including the edit listener.
            if (bean != null) {
                baby_name.setText(bean.getBabyName());
                // A null parent name leaves the prefix alone, not the text "null" after it.
                parent_name.setText(context.getString(R.string.course_parent_name) + StringUtils.getString(bean.getParentName()));
                parent_phone.setText(bean.getParentPhone());
                // The listener is set again on each bind, so a reused row reports the entry it
                // currently shows.
                iv_parent_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        courseUerInfoListener.onCourseUerInfo(bean);
                    }
                });

                //设置头像
                parent_head.setImageResource(R.drawable.icon_profile);
                ViewUtils.getInstance().setContent(parent_head, bean.getBabyHead(), R.drawable.icon_profile);
            }

        }
    }


}
