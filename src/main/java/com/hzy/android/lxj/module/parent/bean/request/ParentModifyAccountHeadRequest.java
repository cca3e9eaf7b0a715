/*
 * Request named "user.modify" that carries a user id and a head string. The class only sets the
 * fields and exposes no getters.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class ParentModifyAccountHeadRequest implements RequestBean {

    @Override
    public String getRequestName() {

        return "user.modify";
    }

    private int userid;
    private String head;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
