/*
 * Request named "user.modify" that carries a user's location at three levels: city, big area and
 * small area. Each level is an int id paired with its name. There are only setters, so the values
 * are written here and never read back from this class.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class ParentModifyAccountAreaRequest implements RequestBean {

    @Override
    public String getRequestName() {

        return "user.modify";
    }

    private int userid;
    /**
     * Any level left unset sends its defaults: 0 for the id and null for the name.
     */
    private int cityId;
    private String cityName;
    private int bigAreaId;
    private String bigAreaName;
    private int smallAreaId;
    private String smallAreaName;

    public void setUserid(int userid) {
        this.userid = userid;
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

}
