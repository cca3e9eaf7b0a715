/*
 * Lists organisation applications through org.getOrgApply and adds no fields beyond the list base
 * class.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;

public class ExamineListRequest extends BaseListRequestBean{

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "org.getOrgApply";
    }
}
