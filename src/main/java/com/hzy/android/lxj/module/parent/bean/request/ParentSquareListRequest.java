/*
 * List request that adds no fields and only reports the name "article.list".
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 家长广场列表
 */
public class ParentSquareListRequest extends BaseListRequestBean {

    @Override
    public String getRequestName() {

        return "article.list";
    }

}
