/*
 * Names the user.register action and carries the username, the password hash and a verification
 * code. It has setters only; any field left unset is sent as null.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 家长注册 (password as its MD5, code from authCode.sendAuthCode)
 */
public class RegisterRequest implements RequestBean {
    private String username;
    private String passwordhash;
    private String code;

    @Override
    public String getRequestName() {
        return "user.register";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPasswordhash(String passwordhash) {
        this.passwordhash = passwordhash;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
