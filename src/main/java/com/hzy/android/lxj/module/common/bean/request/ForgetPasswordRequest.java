/*
 * Names the user.forgetPassword action and carries the mobile number, the new password hash and a
 * verification code. It has setters only; an unset field stays null. AuthCodeRequest notes that
 * its type is left at 0 for this case.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 忘记密码: username is the mobile number, newPassword its MD5.
 */
public class ForgetPasswordRequest implements RequestBean {
    private String username;
    private String newPassword;
    private String code;

    @Override
    public String getRequestName() {
        return "user.forgetPassword";
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
