/*
 * Asks for one page of a user's messages in one role. The page number comes from the inherited
 * pageNum; userid and roleType have setters only and stay 0 unless set.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

/**
 * 消息列表 of a user in a role (RoleType value).
 */
public class MsgListRequest extends BaseListRequestBean {
    private int userid;
    private int roleType;

    @Override
    public String getRequestName() {
        return "message.findByUserRole";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
}
