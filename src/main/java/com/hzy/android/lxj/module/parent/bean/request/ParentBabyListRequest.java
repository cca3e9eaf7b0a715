/*
 * Request whose name "baby.getByUser" selects the call; it adds one field, userid, to the shared
 * list request base, and that field holds the user whose babies are asked for.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class ParentBabyListRequest extends BaseListRequestBean {

    @Override
    public String getRequestName() {

        return "baby.getByUser";
    }

    private int userid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

}
