package com.selrelio.plistview.city.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * Asks for the areas whose parent is parentId.
 */
public class GetAreaListRequest implements RequestBean {
    private int parentId;

    @Override
    public String getRequestName() {
        return "cityArea.findByParentId";
    }

    /**
     * The constructor argument is stored as parentId.
     */
    public GetAreaListRequest(int cityCode) {
        this.parentId = cityCode;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
