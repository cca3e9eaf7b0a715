/*
 * Requests one topic through topic.findById, adding a topic id and a maxId to the list base class.
 * Both stay 0 until they are set.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class TopicListOfIdRequest extends BaseListRequestBean {

    private int topicId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "topic.findById";
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;

    }

    private int maxId;

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }
}
