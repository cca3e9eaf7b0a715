/*
 * Request named "user.modify" that carries a user id and a gender. The same request name is used
 * by the other account-modify requests, which carry different fields.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class ParentModifyAccountGenderRequest implements RequestBean {

    @Override
    public String getRequestName() {

        return "user.modify";
    }

    private int userid;

    /**
     * Raw int gender code; nothing here checks its range.
     */
    private int gender;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

}
