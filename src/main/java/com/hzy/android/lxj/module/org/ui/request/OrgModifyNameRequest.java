/*
 * Request bean carrying the organisation id and the new name, under its own call name
 * "org.modifyName" rather than the shared "org.modify".
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改机构名称
 */
public class OrgModifyNameRequest implements RequestBean {
    private int orgId;
    private String name;

    @Override
    public String getRequestName() {
        return "org.modifyName";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
