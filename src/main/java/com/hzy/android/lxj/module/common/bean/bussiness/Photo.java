package com.hzy.android.lxj.module.common.bean.bussiness;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

import java.io.Serializable;

/**
 * Reply of file.upload: where the uploaded file now lives.
 */
public class Photo extends ResponseBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
