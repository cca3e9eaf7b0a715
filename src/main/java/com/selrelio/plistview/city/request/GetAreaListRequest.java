/*
 * Request bean asking the server for the areas under parentId; getRequestName returns the
 * operation name that identifies this request.
 */
package com.selrelio.plistview.city.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class GetAreaListRequest implements RequestBean {
    private int parentId;

    @Override
    public String getRequestName() {
        return "cityArea.findByParentId";
    }

    public GetAreaListRequest(int parentId) {
        this.parentId = parentId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
