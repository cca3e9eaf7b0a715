// Stand-in for the Umeng feedback agent: there is no feedback service, so nothing is sent or opened.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void sync() {
    }

    public void startFeedbackActivity() {
    }
}
