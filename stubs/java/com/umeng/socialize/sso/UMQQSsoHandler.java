// Stand-in for the Umeng social SDK's UMQQSsoHandler: there is no SDK to add the platform to.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    public void addToSocialSDK() {
    }
}
