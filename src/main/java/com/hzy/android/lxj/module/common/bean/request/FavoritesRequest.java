/*
 * Changes an article's favourite state through article.collectArticle. It carries the article id
 * and a collect status, plus details of the acting user: user, role and organisation ids, and head
 * and name strings.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class FavoritesRequest implements RequestBean {

    private int articleId;

    /**
     * This is a plain int; nothing in this class limits it to particular codes.
     */
    private int collectStatus;

    private int fromUserId;


    private int fromRoleId;

    private int fromOrgId;

    private String fromHead;

    private String fromName;

    /**
     * 获取请求接口
     *
     * @return 接口名称
     */
    @Override
    public String getRequestName() {
        return "article.collectArticle";
    }


    /**
     * Every setter only assigns and none validates, so unset ints stay 0 and unset strings stay
     * null.
     */
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromRoleId(int fromRoleId) {
        this.fromRoleId = fromRoleId;
    }

    public void setFromOrgId(int fromOrgId) {
        this.fromOrgId = fromOrgId;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }
}
