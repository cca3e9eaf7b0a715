/*
 * Asks for one page of the comments on a target. getRequestName gives the action name, and the
 * page number comes from the inherited pageNum. targetId and targetType have setters only and stay
 * 0 unless set.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 评论列表 of a target (targetType 1: an article).
 */
public class CommentListRequest extends BaseListRequestBean {
    private int targetId;
    private int targetType;

    @Override
    public String getRequestName() {
        return "comment.getCommentByTargetId";
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}
