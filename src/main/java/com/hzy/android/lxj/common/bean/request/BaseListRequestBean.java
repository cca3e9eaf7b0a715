package com.hzy.android.lxj.common.bean.request;

/**
 * A request for one page of a list. Subclasses that page by id declare their own maxId.
 */
public abstract class BaseListRequestBean implements RequestBean {

    /**
     * The page asked for, from 1.
     */
    private int pageNum;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
