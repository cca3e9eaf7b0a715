/*
 * Process-wide holder, created lazily on the first getInstance call, for a single Activity
 * reference that callers store and read back as the current child activity.
 */
package com.zallario.show.image.activity;

import android.app.Activity;

public class PhotoActivityManager {
    private static PhotoActivityManager instance;
    private Activity childActivity;



    public static PhotoActivityManager getInstance() {
        if (instance == null) {
            instance = new PhotoActivityManager();
        }
        return instance;
    }

    public Activity getChildActivity() {
        return childActivity;
    }

    public void setChildActivity(Activity childActivity) {
        this.childActivity = childActivity;
    }
}
