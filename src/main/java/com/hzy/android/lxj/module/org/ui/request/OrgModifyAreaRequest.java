package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改机构地址; shares "org.modify" and carries only orgId and address.
 */
public class OrgModifyAreaRequest implements RequestBean {
    private int orgId;
    private String address;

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
}
