package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A label of a FlowLayout: its text and the id it is tagged with.
 */
public class LabelBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
