/*
 * Requests a single article under article.getArticleById and also carries a message id. Both ids
 * are set only through setters and otherwise stay at the int default of 0.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class ArticleDetailRequest extends BaseListRequestBean {

    private int articleId;
    private int msgId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "article.getArticleById";
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }
}
