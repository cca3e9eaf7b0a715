// Stand-in for the Umeng social SDK's UMImage: an image from a resource, with title and link.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int resId;
    private String targetUrl;
    private String title;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
