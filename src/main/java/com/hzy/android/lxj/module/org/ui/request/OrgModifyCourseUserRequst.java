/*
 * Carries the same parent, baby, phone, head and course id fields as the add request, plus the id
 * of the existing entry, for a "course.modifyCourseUser" request.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改报名用户
 */
public class OrgModifyCourseUserRequst implements RequestBean {

    /**
     * This id is the only field the add request lacks, and it stays 0 without setId.
     */
    int id;
    int courseid;
    String parentName;
    String babyName;
    String parentPhone;
    String head;

    @Override
    public String getRequestName() {
        return "course.modifyCourseUser";
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCourseid(int courseid) {
        this.courseid = courseid;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
