package com.hzy.android.lxj.module.org.bean.bussiness;

import java.io.Serializable;

/**
 * One preview image of video.getPic, made at the size the request asks for.
 */
public class OrgPreviewImageBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
