/*
 * Request bean for "comment.create": targetId and targetType together pick what the comment
 * attaches to, and content is its text.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 发表评论 on a target (targetType 1: an article).
 */
public class ParentCommentRequest implements RequestBean {
    private int targetId;
    private int targetType;
    private String content;

    @Override
    public String getRequestName() {
        return "comment.create";
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
