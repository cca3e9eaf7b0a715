/*
 * Request named "baby.delete" that carries one int id, which stays 0 until setId is called.
 */
package com.hzy.android.lxj.module.parent.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

public class ParentDeleteBabyRequest implements RequestBean {

    @Override
    public String getRequestName() {

        return "baby.delete";
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
