// Stand-in for the Umeng analytics agent: records nothing and has no online parameters.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void reportError(Context context, String error) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /**
     * No online parameters are set, so every key answers null.
     */
    public static String getConfigParams(Context context, String key) {
        return null;
    }
}
