/*
 * Names the org.findById call and carries the id of the organisation to fetch, which is 0 until
 * setOrgId is called.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgDetailRequest implements RequestBean {

    private int orgId;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "org.findById";
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }
}
