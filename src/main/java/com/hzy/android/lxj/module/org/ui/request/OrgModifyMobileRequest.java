/*
 * Holds an org id and a contacts phone under the shared "org.modify" name, so only its field
 * separates it from the other org edits.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgModifyMobileRequest implements RequestBean {

    private int orgId;
    private String contactsPhone;

    @Override
    public String getRequestName() {
        return "org.modify";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

}
