/*
 * Read-only record of one application: its id, the organisation's name and a contact phone. With
 * no setters, its fields come only from deserializing a reply; an absent id reads as 0.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;

/**
 * An organisation's application to register, of org.getOrgApply.
 */
public class OrgApplyInfo extends ResponseBean implements Serializable {

    private int id;
    private String organizeName;
    private String contactsPhone;

    public int getId() {
        return id;
    }

    public String getOrganizeName() {
        return organizeName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }
}
