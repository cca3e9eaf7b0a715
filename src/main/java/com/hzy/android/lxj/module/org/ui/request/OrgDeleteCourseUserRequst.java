/*
 * Names the "course.deleteCourseUser" request and carries one id, which stays 0 until setId is
 * called.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 删除报名用户
 */
public class OrgDeleteCourseUserRequst implements RequestBean {
    int id;

    @Override
    public String getRequestName() {
        return "course.deleteCourseUser";
    }

    public void setId(int id) {
        this.id = id;
    }
}
