/*
 * Holds an org id and description text under the shared "org.modify" request name, which other org
 * edits here also use with different fields.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgModifyDescriptRequest implements RequestBean {

    private int orgId;
    private String descript;

    @Override
    public String getRequestName() {
        return "org.modify";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

}
