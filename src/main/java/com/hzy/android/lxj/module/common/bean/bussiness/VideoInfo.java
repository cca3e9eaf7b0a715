/*
 * Mutable record of one video file on the device: its path, MIME type, title, size and thumbnail
 * path. Only the path and size have getters here; the MIME type, title and thumbnail path can be
 * set but not read back through this class.
 */
package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A video file on the device, read from MediaStore.
 */
public class VideoInfo implements Serializable {

    private String filePath;
    private String mimeType;
    private String title;
    /**
     * Bytes.
     */
    private long size;
    private String thumbPath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
