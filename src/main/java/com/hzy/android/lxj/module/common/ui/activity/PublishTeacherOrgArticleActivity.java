/*
 * Extends the publish screen so that a teacher or organisation also picks the parents an article
 * goes to. The parent button requires a chosen course that has parent info, then opens the parent
 * list. The returned parents are shown in a list and passed to the base request through
 * setUserList. Publishing is refused until at least one parent is chosen, and choosing a different
 * course hides and drops the current selection.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.content.Intent;
import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.ui.adapter.PublishParentListAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.PublishTeacherOrgViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;

import java.util.ArrayList;

public class PublishTeacherOrgArticleActivity extends PublishMainActivity {

    private PublishTeacherOrgViewHolder viewHolder;
    private ArrayList<CourseUserInfo> list;

    @Override
    protected int getLayoutResId() {
        return R.layout.publish__teacher_org;
    }

    /**
     * The covariant return makes the base class store this same holder, so both viewHolder fields
     * point to one object.
     */
    @Override
    protected PublishTeacherOrgViewHolder getPublishViewHolder() {
        viewHolder = getPublishTeacherOrgViewHolder();
        return viewHolder;
    }

    protected PublishTeacherOrgViewHolder getPublishTeacherOrgViewHolder() {
        return new PublishTeacherOrgViewHolder();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        viewHolder.layout_parent_white.setBackgroundColor(
                activity.getResources().getColor(R.color.white));
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.publish_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty course_name text means no course has been chosen yet; a null tag passes
                // this check and goes on to the parent list.
                CharSequence charSequence = viewHolder.course_name.getText();
                if (charSequence == null || "".equals(charSequence)) {
                    ToastUtil.showMessage("请先选择课程");
                    return;
                }
                Course course = (Course) viewHolder.course_name.getTag();
                if (course != null &&
                        (course.getCourseParentInfoList() == null ||
                                "".equals(course.getCourseParentInfoList()))) {
                    ToastUtil.showMessage("该课程没有家长信息");
                    return;
                }
                // Clearing the flag here means that only a course change made after this point
                // counts as a change when the course-list result returns.
                setIsChangeCourse(false);
                IntentUtil.getInstance().toParentList(activity, course);
            }
        });

    }

    @Override
    public void onRight2Click(View view) {
        // The parent check runs after validation, and super.onRight2Click validates again before
        // it uploads.
        if (isInputValid()) {
            if (list == null || list.size() < 1) {
                ToastUtil.showMessage("请选择家长");
                return;
            } else {
                super.onRight2Click(view);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handler runs first, so for a course result the change flag is already updated
        // when it is read below.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && !"".equals(data)) {
            if (requestCode == GPValues.PUBLISH_PARENT_LIST) {
                // The selected parents arrive under "list_extra"; setUserList hands them to the
                // base class for the request.
                list = (ArrayList<CourseUserInfo>) data.getSerializableExtra("list_extra");
                if (list != null) {
                    PublishParentListAdapter adapter = new PublishParentListAdapter(list, activity, false);
                    viewHolder.publish_parent_list.setVisibility(View.VISIBLE);
                    viewHolder.publish_parent_list.setAdapter(adapter);
                    setUserList(list);
                }
            }
            if (requestCode == GPValues.PUBLISH_COURSE_LIST) {
                boolean isChangeCourse = getIsChangeCourse();
                if (isChangeCourse) {
                    // Hiding the list and nulling it means onRight2Click refuses to publish until
                    // parents are picked again.
                    list = null;
                    viewHolder.publish_parent_list.setVisibility(View.GONE);
                }
            }
        }
    }
}
