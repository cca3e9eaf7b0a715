// Stand-in for the Umeng social SDK's UMSocialService: holds the share content; sends it nowhere.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

/**
 * No platform is reached from here: a share is written to the log (tag UMSocialService) and is
 * reported to its listener as done.
 */
public class UMSocialService {

    private static final int CODE_SUCCESS = 200;

    private final SocializeEntity entity = new SocializeEntity();
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private Object shareMedia;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMImage image) {
        shareMedia = image;
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia = content;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * Shares the content held to platform: onStart, the log line, then onComplete with 200.
     */
    public void directShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        Log.i("UMSocialService", "share to " + platform + ": " + shareMedia);
        listener.onComplete(platform, CODE_SUCCESS, entity);
    }

    /**
     * There is no share panel; nothing is shown.
     */
    public void openShare(Activity activity, boolean option) {
    }
}
