package com.hzy.android.lxj.module.common.bean.bussiness;

import java.io.Serializable;

/**
 * A video of an article or course: the video and its thumbnail image. Passed to
 * VideoPlayerActivity in an Intent.
 */
public class ImgVideo implements Serializable {

    private int id;
    private String imageUrl;
    private String videoUrl;
    /**
     * Set by the sender: 1 on an article's video, 2 on a course's.
     */
    private int type;

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
