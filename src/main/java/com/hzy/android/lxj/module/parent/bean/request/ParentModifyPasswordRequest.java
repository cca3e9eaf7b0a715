/*
 * Request bean for "user.modifyPassword"; the setters store the strings unchanged, so the caller
 * must hash both values before setting them.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改密码; both passwords as their MD5.
 */
public class ParentModifyPasswordRequest implements RequestBean {
    private String oldPassword;
    private String newPassword;

    @Override
    public String getRequestName() {
        return "user.modifyPassword";
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
