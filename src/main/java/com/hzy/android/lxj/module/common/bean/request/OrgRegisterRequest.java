/*
 * Names the org.create action and carries the organisation's name, its contact person and phone,
 * its location and a verification code. Each field has only a setter and nothing is checked; an
 * unset int stays 0 and an unset String stays null.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 机构注册申请
 */
public class OrgRegisterRequest implements RequestBean {
    private String name;
    private String contactsName;
    private String contactsPhone;
    /**
     * The city and each area level are sent as an id and a name set separately; nothing here keeps
     * an id matched to its name.
     */
    private int cityId;
    private String cityName;
    private int bigAreaId;
    private String bigAreaName;
    private int smallAreaId;
    private String smallAreaName;
    /**
     * The verification code; AuthCodeRequest lists type 2 as the organisation-registration case.
     */
    private String code;

    @Override
    public String getRequestName() {
        return "org.create";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setBigAreaId(int bigAreaId) {
        this.bigAreaId = bigAreaId;
    }

    public void setBigAreaName(String bigAreaName) {
        this.bigAreaName = bigAreaName;
    }

    public void setSmallAreaId(int smallAreaId) {
        this.smallAreaId = smallAreaId;
    }

    public void setSmallAreaName(String smallAreaName) {
        this.smallAreaName = smallAreaName;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
