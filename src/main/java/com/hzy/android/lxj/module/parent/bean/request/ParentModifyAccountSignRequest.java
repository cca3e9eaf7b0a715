/*
 * Request named "user.modify" that carries a user id and a sign string. The class only sets the
 * fields and exposes no getters.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class ParentModifyAccountSignRequest implements RequestBean{

    @Override
    public String getRequestName() {

        return "user.modify";
    }

    private int userid;
    
    private String sign;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
    
    
}
