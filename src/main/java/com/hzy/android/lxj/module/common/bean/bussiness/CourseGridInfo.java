/*
 * A free-text name and value with getters and setters. Both fields are Strings, so it serializes
 * with no other Serializable types; an unset field stays null.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * One name/value line of a course's details.
 */
public class CourseGridInfo implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
