package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Logged-in user, as the user.* actions return it. Stored locally by UserDao (Java
 * serialization), so it and its role list are Serializable.
 */
public class User extends ResponseBean implements Serializable {

    private int userid;
    private String username;
    private String nickname;
    private String head;
    /**
     * GenderType value.
     */
    private int gender;
    private String mobile;
    private String sign;
    /**
     * Current role (RoleType value): 0 visitor, 1 parent, 2 teacher, 3 org.
     */
    private int usertype;
    private int organizationId;
    /**
     * Roles the account holds; RoleInfo.id is a RoleType value.
     */
    private List<RoleInfo> roles;
    private String sessionword;
    /**
     * 1 for an administrator who may examine org applications.
     */
    private int isAdmin;
    private int unreadMsg;

    private int cityId;
    private String cityName;
    private int bigAreaId;
    private String bigAreaName;
    private String smallAreaName;

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public int getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSign() {
        return sign;
    }

    public int getUsertype() {
        return usertype;
    }

    public void setUsertype(int usertype) {
        this.usertype = usertype;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public List<RoleInfo> getRoles() {
        return roles;
    }

    public String getSessionword() {
        return sessionword;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getBigAreaId() {
        return bigAreaId;
    }

    public String getBigAreaName() {
        return bigAreaName;
    }

    public String getSmallAreaName() {
        return smallAreaName;
    }
}
