/*
 * Holds an org id and a head value under the "org.modify" request name, which several other org
 * requests here also use, each carrying a different field.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 修改头像
 */
public class OrgModifyAccountHeadRequest implements RequestBean {

    private int orgId;
    private String head;

    @Override
    public String getRequestName() {
        return "org.modify";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
