/*
 * Names the course.findByRoleId action and carries a user id and a role id. Both fields have
 * setters only, so each stays 0 unless it is set before the request is sent.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * The courses of a user in a role.
 */
public class CourseListOfRoleRequest implements RequestBean {
    private int userid;
    private int roleid;

    @Override
    public String getRequestName() {
        return "course.findByRoleId";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setRoleid(int roleid) {
        this.roleid = roleid;
    }
}
