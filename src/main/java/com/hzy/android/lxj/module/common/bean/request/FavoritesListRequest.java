/*
 * Requests the user's collected articles through article.getArticleByUserCollect, adding a user id
 * and a maxId to the list base class. The explicit no-argument constructor does nothing more than
 * the default one would.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 我的收藏请求
 */
public class FavoritesListRequest extends BaseListRequestBean {

    /**
     * 我的收藏列表请求
     *
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "article.getArticleByUserCollect";
    }

    public FavoritesListRequest() {
    }

    private int userid;

    public void setUserid(int userid) {
        this.userid = userid;
    }


    private int maxId;

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }
}
