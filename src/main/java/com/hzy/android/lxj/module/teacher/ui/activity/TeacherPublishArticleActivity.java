/*
 * Teacher variant of the shared article-publishing screen. It supplies the publish_teacher layout
 * and its own view holder, and otherwise keeps the parent's behavior, since initListener only
 * calls through to super.
 */
package com.hzy.android.lxj.module.teacher.ui.activity;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.activity.PublishTeacherOrgArticleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.PublishTeacherOrgViewHolder;

public class TeacherPublishArticleActivity extends PublishTeacherOrgArticleActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.publish_teacher;
    }

    class TeacherPublishViewHolder extends PublishTeacherOrgViewHolder {

    }

    /**
     * Created together with the activity and never reassigned, so getPublishTeacherOrgViewHolder
     * hands the base class this same instance on every call.
     */
    private TeacherPublishViewHolder viewHolder = new TeacherPublishViewHolder();

    @Override
    protected PublishTeacherOrgViewHolder getPublishTeacherOrgViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


}
