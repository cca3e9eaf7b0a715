package com.hzy.android.lxj.module.parent.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;
import java.util.Date;

/**
 * A parent's baby, as baby.getByUser, baby.create and baby.modify return it. Passed to
 * ParentModifyBabyFragment in an Intent.
 */
public class Baby extends ResponseBean implements Serializable {

    private int id;
    private String name;
    /**
     * Parsed with GSONUtil.gson's date format.
     */
    private Date birthday;
    private String head;
    /**
     * GenderType value.
     */
    private int gender;
    private String momwish;
    private String descript;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getHead() {
        return head;
    }

    public int getGender() {
        return gender;
    }

    public String getMomwish() {
        return momwish;
    }

    public String getDescript() {
        return descript;
    }
}
