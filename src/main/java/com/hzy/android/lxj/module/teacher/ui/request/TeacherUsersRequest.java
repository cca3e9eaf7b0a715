/*
 * Carries a max id for a list request named teacher.getDateList. maxId holds 0 until setMaxId sets
 * it.
 */
package com.hzy.android.lxj.module.teacher.ui.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class TeacherUsersRequest extends BaseListRequestBean {

    private int maxId;

    @Override
    public String getRequestName() {
        return "teacher.getDateList";
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

}
