package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改机构地址; shares "org.modify" and carries orgId and address, and the city and areas when
 * they are set (null fields are left out of the request).
 */
public class OrgModifyAreaRequest implements RequestBean {
    private int orgId;
    private String address;
    private Integer cityId;
    private String cityName;
    private Integer bigAreaId;
    private String bigAreaName;
    private Integer smallAreaId;
    private String smallAreaName;

    @Override
    public String getRequestName() {
        return "org.modify";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setBigAreaId(Integer bigAreaId) {
        this.bigAreaId = bigAreaId;
    }

    public void setBigAreaName(String bigAreaName) {
        this.bigAreaName = bigAreaName;
    }

    public void setSmallAreaId(Integer smallAreaId) {
        this.smallAreaId = smallAreaId;
    }

    public void setSmallAreaName(String smallAreaName) {
        this.smallAreaName = smallAreaName;
    }
}
