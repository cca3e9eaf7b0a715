/*
 * Organization screen for publishing a post. It reuses the shared teacher/organization publish
 * screen with its own layout and a holder created in the constructor, so the holder exists before
 * the base class asks for it.
 */
package com.hzy.android.lxj.module.org.ui.activity;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.activity.PublishTeacherOrgArticleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.PublishTeacherOrgViewHolder;

/**
 * 机构发布动态界面
 */
public class OrgPublishArticleActivity extends PublishTeacherOrgArticleActivity{

    private OrgPublishViewHolder viewHolder;

    public OrgPublishArticleActivity() {
        viewHolder = new OrgPublishViewHolder();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.publish_org;
    }

    @Override
    protected PublishTeacherOrgViewHolder getPublishTeacherOrgViewHolder() {

        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    class OrgPublishViewHolder extends PublishTeacherOrgViewHolder {
    }
}
