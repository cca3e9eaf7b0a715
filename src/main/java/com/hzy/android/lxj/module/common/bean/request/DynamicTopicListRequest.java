/*
 * Lists topics through topic.list, adding a maxId field on top of the list base class. maxId stays
 * 0 unless setMaxId is called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 主题列表请求
 */
public class DynamicTopicListRequest extends BaseListRequestBean {

    private int maxId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "topic.list";
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }
}
