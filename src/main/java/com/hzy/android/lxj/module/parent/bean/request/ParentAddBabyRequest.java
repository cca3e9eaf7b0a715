/*
 * Request bean for "baby.create"; the caller fills the new baby's fields through the setters
 * before sending it.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 添加宝宝. birthday is "yyyy-MM-dd HH:mm:ss".
 */
public class ParentAddBabyRequest implements RequestBean {
    private String name;
    /**
     * Kept as a string, not a Date, so the caller formats it; the pattern matches the one
     * GSONUtil.gson uses when it parses Baby.birthday back.
     */
    private String birthday;
    private String head;
    private int gender;
    private String momwish;
    private String descript;

    @Override
    public String getRequestName() {
        return "baby.create";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setMomwish(String momwish) {
        this.momwish = momwish;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}
