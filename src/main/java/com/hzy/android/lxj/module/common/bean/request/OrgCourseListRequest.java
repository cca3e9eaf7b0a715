/*
 * Lists an organisation's courses through course.findByOrg, adding orgId and maxId to the list
 * base class. Both stay 0 until their setters run.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 机构及该机构下相关的课程列表请求
 */
public class OrgCourseListRequest extends BaseListRequestBean implements RequestBean {

    private int orgId;


    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "course.findByOrg";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    private int maxId;

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }
}
