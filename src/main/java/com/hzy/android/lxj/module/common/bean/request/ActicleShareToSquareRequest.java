/*
 * Names the article.publishArticle server call for sharing an article and carries the article id.
 * That id stays 0 until setArticleId is called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 分享文章到广场
 */
public class ActicleShareToSquareRequest implements RequestBean{

    private int articleId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "article.publishArticle";
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
