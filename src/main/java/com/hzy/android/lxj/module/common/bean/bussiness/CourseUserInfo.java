package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A student of a course with the parent's name and phone. Lists of it travel in Intents.
 */
public class CourseUserInfo implements Serializable {

    private int id;
    private String babyName;
    private String babyHead;
    private String parentName;
    private String parentPhone;

    public int getId() {
        return id;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getBabyHead() {
        return babyHead;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }
}
