/*
 * Lists articles through article.list, adding a maxId to whatever the list base class supplies.
 * maxId is 0 until setMaxId is called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 学记列表请求
 */
public class DynamicArticleListRequest extends BaseListRequestBean {


    private int maxId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "article.list";
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }
}
