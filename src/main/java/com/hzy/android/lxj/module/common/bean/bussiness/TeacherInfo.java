/*
 * Read-only name and head image of one teacher. It is Serializable so that an Org holding a list
 * of them can be serialized whole.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A teacher shown on an organisation's page.
 */
public class TeacherInfo implements Serializable {

    private String teacherName;
    private String teacherHead;

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherHead() {
        return teacherHead;
    }
}
