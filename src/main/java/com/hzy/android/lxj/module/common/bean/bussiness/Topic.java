/*
 * Read-only id, name and cover image of one topic. It has no setters, so these come only from
 * deserializing a reply; missing Strings stay null.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A topic of topic.list.
 */
public class Topic implements Serializable {

    private int id;
    private String name;
    /**
     * Cover image URL.
     */
    private String imgs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgs() {
        return imgs;
    }
}
