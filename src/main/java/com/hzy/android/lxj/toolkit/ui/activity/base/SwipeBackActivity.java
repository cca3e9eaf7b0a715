/*
 * Watches touches at dispatch and, while enabled, calls onSwipeBack when a finger lifts more than
 * 250 pixels to the right of where it went down. Detection stays off until
 * setSwipeBackEnable(true), and every touch still goes on to the superclass.
 */
package com.hzy.android.lxj.toolkit.ui.activity.base;

import android.view.MotionEvent;

/**
 * 页面右划关闭activity
 */
public class SwipeBackActivity extends BaseActivity {

    private boolean isSwipeBackEnable = false;
    private float downX = 0;

    public void setSwipeBackEnable(boolean isSwipeBackEnable) {
        this.isSwipeBackEnable = isSwipeBackEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSwipeBackEnable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = ev.getX();
                    // For example, down at 100 and up at 400 gives 300, which is over 250, so the
                    // page closes. A leftward move gives a negative value and never triggers it.
                    if ((upX - downX) > 250) {
                        onSwipeBack();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 右划关闭页面
     */
    protected void onSwipeBack() {
        finish();
    }
}
