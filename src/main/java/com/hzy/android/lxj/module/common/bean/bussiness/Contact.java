package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A phone contact: name and mobile number. Filled from the phone book by Utils.getContacts.
 */
public class Contact implements Serializable {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
