/*
 * Shares app content to social platforms through the Umeng social SDK's UMSocialService
 * controller. One instance per calling activity is kept in a static field, and its constructor
 * gets the controller and registers WeChat, WeChat moments, QQ and QZone handlers for that
 * activity. Each share method puts a title, text, the share icon and a target URL onto the
 * controller, then either posts straight to one platform or, in shareAll, opens the SDK's share
 * panel. Content has to be set before each directShare or openShare call, because those calls
 * receive only the activity and platform.
 */
package com.hzy.android.lxj.common.util;

import android.app.Activity;

import com.hzy.android.lxj.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtils {

    /**
     * The single static instance, replaced whenever getInstance is called with a different
     * activity.
     */
    private static ShareUtils instance;
    /**
     * Obtained once in the constructor; every share method writes its content into it before
     * sharing.
     */
    private final UMSocialService mController;
    /**
     * The drawable used as the share image by the per-platform methods; shareSingle and shareAll
     * read R.drawable.icon_share directly, which is the same resource.
     */
    private int icShareResId;
    private Activity activity;
    /**
     * A static flag read only by shareAll: when it is false, Sina is removed from the panel too.
     * Being static, it survives replacement of the instance.
     */
    public static boolean shareToSina;

    private ShareUtils(Activity activity) {
        this.activity = activity;
        mController = UMServiceFactory.getUMSocialService("com.hzy.android.lxj");
        icShareResId = R.drawable.icon_share;
        // Handlers are registered for the same activity stored above, so registration and sharing
        // use one activity.
        setPlatform(activity);
    }

    /**
     * Kept while calls come from the same activity; a call from another activity builds a new
     * instance for it, so shares always run through the calling activity.
     */
    public static ShareUtils getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareUtils(activity);
        }

        return instance;
    }


    /**
     * Called from the constructor, with the same activity the instance keeps.
     */
    public void setPlatform(Activity activity) {
        addWXPlatform(activity);
        addQQPlatform(activity);
    }


    private void addQQPlatform(Activity activity) {
        // 添加QQ支持
        String id = "YOUR_QQ_APP_ID";
        String key = "YOUR_QQ_APP_KEY";
        // The same id and key serve both this QQ handler and the QZone handler below, and each is
        // added to the SDK separately.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, id, key);
        qqSsoHandler.addToSocialSDK();
        // 添加QZone平台
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, id, key);
        qZoneSsoHandler.addToSocialSDK();

    }

    private void addWXPlatform(Activity activity) {
        String appId = "YOUR_WX_APP_ID";
        String appSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(activity, appId, appSecret);
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    public void shareCircle(String title, String shareContent, String shareTargetUrl) {
        CircleShareContent circleMedia = new CircleShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        // setShareContent runs before directShare, because directShare passes only the activity
        // and platform, so the content has to be on the controller already.
        setShareContent(circleMedia, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    public void shareWeChat(String title, String shareContent, String shareTargetUrl) {
        // shareWeChat and shareWeiXin run identical steps with the same WEIXIN platform.
        WeiXinShareContent weiXin = new WeiXinShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        setShareContent(weiXin, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.WEIXIN);
    }

    public void shareWeiXin(String title, String shareContent, String shareTargetUrl) {
        WeiXinShareContent weiXin = new WeiXinShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        setShareContent(weiXin, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.WEIXIN);
    }

    public void shareWeiXinCircle(String title, String shareContent, String shareTargetUrl) {
        // Same steps and platform as shareCircle.
        CircleShareContent circleMedia = new CircleShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        setShareContent(circleMedia, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void shareSina(String title, String shareContent, String shareTargetUrl) {
        SinaShareContent sinaContent = new SinaShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        // Sina content is posted to SHARE_MEDIA.SINA through the same set-then-share order.
        setShareContent(sinaContent, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.SINA);
    }

     public void shareQQ(String title, String shareContent, String shareTargetUrl) {
        QQShareContent qqShareContent = new QQShareContent();
        UMImage localImg = new UMImage(activity, icShareResId);
        // QQ content is posted to SHARE_MEDIA.QQ in the same order.
        setShareContent(qqShareContent, localImg, title, shareContent, shareTargetUrl);
        directShare(activity, SHARE_MEDIA.QQ);
    }


    public void shareSingle(String shareContent, String shareTargetUrl, SHARE_MEDIA mPlatform) {
        // Unlike the per-platform methods, this sets plain text and an image carrying the target
        // URL straight on the controller, with no title, and the caller chooses the platform.
        mController.setShareContent(shareContent);
        UMImage umImage = new UMImage(activity, R.drawable.icon_share);
        umImage.setTargetUrl(shareTargetUrl);
        mController.setShareMedia(umImage);
        directShare(activity, mPlatform);
    }


    /**
     * 自定义分享内容
     *
     * @param mediaContent
     * @param image
     * @param title
     * @param content
     * @param shareTargetUrl
     */

    private void setShareContent(BaseShareContent mediaContent, UMImage image, String title, String content, String shareTargetUrl) {
        // A null content object is skipped, leaving earlier media on the controller; the callers
        // above always pass a new object, so they never hit this case.
        if (mediaContent != null) {
            mediaContent.setTitle(title);
            mediaContent.setShareMedia(image);
            mediaContent.setShareContent(content);
            mediaContent.setTargetUrl(shareTargetUrl);
            mController.setShareMedia(mediaContent);
        }
    }

    /**
     * 直接分享
     *
     * @param activity
     * @param share_media 要分享的平台
     */
    private void directShare(Activity activity, SHARE_MEDIA share_media) {
        // Both listener callbacks are empty, so neither the start nor the completion code eCode
        // reaches the caller.
        mController.directShare(activity, share_media, new SocializeListeners.SnsPostListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode,
                                   SocializeEntity entity) {
            }


        });
    }


    public void shareAll(String title, String content, String targetUrl) {
        // Text, image, target URL and title are all set on the controller before platforms are
        // filtered and the panel opens.
        mController.setShareContent(content);
        UMImage umImage = new UMImage(activity, R.drawable.icon_share);
        umImage.setTargetUrl(targetUrl);
        umImage.setTitle(title);
        mController.setShareMedia(umImage);

        // 过滤掉不需要的平台
        if (!shareToSina) {
            mController.getConfig().removePlatform(
                    SHARE_MEDIA.RENREN,
                    SHARE_MEDIA.DOUBAN,
                    SHARE_MEDIA.TENCENT,
                    SHARE_MEDIA.QZONE,
                    SHARE_MEDIA.SINA);
        } else {
            mController.getConfig().removePlatform(
                    SHARE_MEDIA.RENREN,
                    SHARE_MEDIA.DOUBAN,
                    SHARE_MEDIA.TENCENT,
                    SHARE_MEDIA.QZONE);
        }
        // Opens the SDK's share panel for the stored activity, using the content and platform
        // filter set above.
        mController.openShare(activity, false);
    }

}
