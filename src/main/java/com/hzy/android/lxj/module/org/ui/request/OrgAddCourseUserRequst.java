/*
 * Holds the parent name, baby name, parent phone, head and course id for a "course.addCourseUser"
 * request, each set through its own setter. Fields that are never set keep Java defaults: null for
 * the strings and 0 for courseid.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 添加报名用户
 */
public class OrgAddCourseUserRequst implements RequestBean {
    String parentName;
    String babyName;
    String parentPhone;
    String head;
    int courseid;

    @Override
    public String getRequestName() {
        return "course.addCourseUser";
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
