// Stand-in for the SlidingMenu library's SlidingMenu: a layer over the content that holds the menu.
package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the behind (menu) view and lies over the activity's content, hidden until toggle opens
 * it. There is no swipe gesture: only toggle opens and closes it.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private OnOpenedListener onOpenedListener;

    public interface OnOpenedListener {
        void onOpened();
    }

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    /**
     * Opens the menu when it is closed, else closes it.
     */
    public void toggle() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            if (onOpenedListener != null) {
                onOpenedListener.onOpened();
            }
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        onOpenedListener = listener;
    }

    /**
     * The width that the open menu leaves free at the right.
     */
    public void setBehindOffsetRes(int resId) {
        setPadding(0, 0, getResources().getDimensionPixelSize(resId), 0);
    }

    /**
     * The menu always opens at the left.
     */
    public void setMode(int mode) {
    }

    // Without a swipe gesture, fade or shadow, these settings change nothing.

    public void setTouchModeAbove(int touchMode) {
    }

    public void addIgnoredView(View v) {
    }

    public void removeIgnoredView(View v) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setFadeDegree(float degree) {
    }
}
