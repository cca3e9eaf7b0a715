package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A teacher's student on one lesson date. Passed to TeacherSendArticleListFragment in an Intent.
 */
public class TeacherUserInfo implements Serializable {

    private int userid;
    private String babyName;

    public int getUserid() {
        return userid;
    }

    public String getBabyName() {
        return babyName;
    }
}
