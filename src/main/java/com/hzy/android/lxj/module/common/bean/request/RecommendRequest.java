/*
 * Names the article.zanArticle call and carries an article id plus a recommend status code. Both
 * are plain ints left at 0 until their setters run.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class RecommendRequest implements RequestBean {


    private int articleId;

    private int recommendStatus;


    @Override
    public String getRequestName() {
        return "article.zanArticle";
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }
}
