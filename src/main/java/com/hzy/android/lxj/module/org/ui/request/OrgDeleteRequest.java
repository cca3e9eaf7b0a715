/*
 * Names the "course.deleteCourse" request and holds one id field, which stays 0 unless setId is
 * called.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 删除课程
 */
public class OrgDeleteRequest implements RequestBean {

    private int id;

    @Override
    public String getRequestName() {
        return "course.deleteCourse";
    }

    public void setId(int id) {
        this.id = id;
    }
}
