package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * One id in a request list (message.modify).
 */
public class IdBean implements Serializable {

    private int id;

    public IdBean(int id) {
        this.id = id;
    }
}
