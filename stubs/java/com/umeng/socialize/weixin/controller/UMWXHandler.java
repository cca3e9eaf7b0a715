// Stand-in for the Umeng social SDK's UMWXHandler: there is no SDK to add the platform to.
package com.umeng.socialize.weixin.controller;

import android.app.Activity;

public class UMWXHandler {

    public UMWXHandler(Activity activity, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void addToSocialSDK() {
    }
}
