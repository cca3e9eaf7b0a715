/*
 * Unlike the other org edits, which share "org.modify", this one uses its own request name,
 * "org.modifyTeachPoint", and carries an org id and teach point text.
 */
package com.hzy.android.lxj.module.org.ui.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgModifyTeacherideaRequest implements RequestBean {

    private int orgId;
    private String teachPoint;

    @Override
    public String getRequestName() {
        return "org.modifyTeachPoint";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setTeachPoint(String teachPoint) {
        this.teachPoint = teachPoint;
    }
}
