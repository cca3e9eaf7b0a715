/*
 * Request bean for the server call "user.getUserByid"; the caller sets the user id and role id,
 * and nothing here reads them back.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 获取用户信息
 */
public class UserInfoRequest implements RequestBean {
    private int userid;
    private int roleId;

    @Override
    public String getRequestName() {
        return "user.getUserByid";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
