/*
 * Request bean for the server call "video.getPic"; the caller sets the width and height in pixels
 * at which the preview images are made.
 */
package com.hzy.android.lxj.module.org.bean.request;

import com.hzy.android.lxj.common.bean.request.RequestBean;

/**
 * 机构图片预览, made at the given size in pixels.
 */
public class OrgPreviewImageListRequest implements RequestBean {
    private int width;
    private int height;

    @Override
    public String getRequestName() {
        return "video.getPic";
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
