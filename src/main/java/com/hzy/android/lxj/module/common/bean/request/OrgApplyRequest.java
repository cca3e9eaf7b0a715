/*
 * Handles an organisation application through org.handleApply, carrying the application id, a
 * status code and a deny description. The fields are package-private, so classes in the same
 * package can set them directly as well as through the setters.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class OrgApplyRequest implements RequestBean{

    int applyId;

    int status;

    String denyDescript;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "org.handleApply";
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDenyDescript(String denyDescript) {
        this.denyDescript = denyDescript;
    }
}
