/*
 * Names the article.deleteArticle call and carries the id of the article to delete, which is 0
 * until setArticleId runs.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class DeleteArticleRequest implements RequestBean {

    private int articleId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "article.deleteArticle";
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
