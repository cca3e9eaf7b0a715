/*
 * Sends message.modify with a list of IdBean entries. Unlike most requests here, it also exposes a
 * getter.
 */
package com.hzy.android.lxj.module.common.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.IdBean;

import java.util.List;

public class MsgModifyReadStatusRequest implements RequestBean {

    private List<IdBean> idList;

    /**
     * @return 请求信息
     */
    @Override
    public String getRequestName() {
        return "message.modify";
    }

    public List<IdBean> getIdList() {
        return idList;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list show through getIdList.
     * idList is null until this setter runs.
     */
    public void setIdList(List<IdBean> idList) {
        this.idList = idList;
    }
}
