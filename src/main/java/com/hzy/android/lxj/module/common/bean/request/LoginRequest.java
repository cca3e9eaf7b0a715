/*
 * Names the user.login action and carries the username and password hash. It has setters only, so
 * a field that is never set stays null.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 登录 (password as its MD5)
 */
public class LoginRequest implements RequestBean {
    private String username;
    private String passwordhash;

    @Override
    public String getRequestName() {
        return "user.login";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPasswordhash(String passwordhash) {
        this.passwordhash = passwordhash;
    }
}
