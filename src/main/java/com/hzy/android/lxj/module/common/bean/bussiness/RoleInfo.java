package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * One role of a user; the id is a RoleType value (1 parent, 2 teacher, 3 org).
 */
public class RoleInfo implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
