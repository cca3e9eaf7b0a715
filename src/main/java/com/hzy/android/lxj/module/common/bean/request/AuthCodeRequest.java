package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 发送验证码. type: 1 parent register, 2 org register; left 0 for a forgotten password.
 */
public class AuthCodeRequest implements RequestBean {
    private String mobile;
    private int type;

    @Override
    public String getRequestName() {
        return "authCode.sendAuthCode";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {
        this.type = type;
    }
}
