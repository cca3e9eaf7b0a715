// Stand-in for the Umeng social SDK's QZoneSsoHandler: there is no SDK to add the platform to.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }
}
