/*
 * Carries a max id, a target user id and a baby name for a list request named
 * article.getTeacherSendArticle. Each field has only a setter.
 */
package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 老师帖子列表
 */
public class TeacherSendArticleRequest extends BaseListRequestBean {

    /**
     * Holds 0 until setMaxId is called, because int fields default to zero.
     */
    private int maxId;

    private int toUserId;

    private String babyName;

    @Override
    public String getRequestName() {
        return "article.getTeacherSendArticle";
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }
}
