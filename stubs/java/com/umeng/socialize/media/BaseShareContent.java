// Stand-in for the Umeng social SDK's BaseShareContent: one platform's share content.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String title;
    private UMImage shareMedia;
    private String shareContent;
    private String targetUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareMedia(UMImage shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** Title, text and link, as the platform would show them. */
    @Override
    public String toString() {
        return title + " | " + shareContent + " | " + targetUrl;
    }
}
