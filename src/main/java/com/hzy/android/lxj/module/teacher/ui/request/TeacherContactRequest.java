/*
 * Holds a user id for a list request whose name, given by getRequestName, is
 * courseUser.findParentByTeacherUserId.
 */
package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class TeacherContactRequest extends BaseListRequestBean {

    private int userid;

    @Override
    public String getRequestName() {
        return "courseUser.findParentByTeacherUserId";
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
