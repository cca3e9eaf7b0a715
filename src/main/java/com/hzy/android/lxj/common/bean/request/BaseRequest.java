/*
 * Request envelope for a business call. The constructor takes the request name from the parameter
 * object and the device IMEI. It then copies the session word, user id, user type as roleId and
 * organization id from the current account. Java serialization skips the typed parameter object,
 * which stays only as paramObject, while paramJson holds the parameters as text through its
 * setter. getResponseClassKey returns the same value as reqName.
 */
package com.hzy.android.lxj.common.bean.request;

import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.utils.Utils;

import java.io.Serializable;

/**
 * 请求参数的Bean
 */
public class BaseRequest<T extends RequestBean> implements Serializable {
    /**
     * 请求名称
     */
    private String reqName;
    /**
     * 请求参数的校验
     */
    private String sessionCode;
    /**
     * 用户id
     */
    private int userid;
    /**
     * 用户Role
     */
    private int userRole;
    /**
     * 业务请求Json参数
     */
    private String paramJson;

    /**
     * Marked transient, so Java serialization leaves it out.
     */
    private transient T paramObject;

    /**
     * 手机uuid
     */
    private String uuid;

    /**
     * 机构id
     */
    private Integer orgId;

    /**
     * 角色id
     */
    private Integer roleId;

    /**
     * A null paramObject makes the constructor throw a NullPointerException when it reads the
     * request name.
     */
    public BaseRequest(T paramObject) {
        uuid = Utils.getIMEI();
        this.paramObject = paramObject;
        this.reqName = paramObject.getRequestName();

        init();
    }

    /**
     * Account values are taken once, at construction. Later login changes do not reach an existing
     * request, and userRole is not set here, so it stays 0 until setUserRole is called.
     */
    private void init() {
        this.sessionCode = AccountManager.getInstance().getSessionWord();
        this.userid = AccountManager.getInstance().getUserId();
        this.roleId = AccountManager.getInstance().getUser().getUsertype();
        this.orgId=AccountManager.getInstance().getUser().getOrganizationId();
    }

    public String getReqName() {
        return reqName;
    }

    public void setReqName(String reqName) {
        this.reqName = reqName;
    }

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public T getParamObject() {
        return paramObject;
    }

    public void setParamObject(T paramObject) {
        this.paramObject = paramObject;
    }

    /**
     * The response key is the request name itself.
     */
    public String getResponseClassKey() {
        return reqName;
    }

    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }
}
