/*
 * Holds an org id and an images string under the same "org.modify" request name used by the
 * description, mobile and head edits.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgModifyImgsRequest implements RequestBean {

    private int orgId;
    private String imgs;

    @Override
    public String getRequestName() {
        return "org.modify";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

}
