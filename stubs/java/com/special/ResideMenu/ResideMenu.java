// Stand-in for the ResideMenu library's ResideMenu view.
package com.special.ResideMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain layer for menu views. It has no swipe gesture, so there is no direction to disable.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    public ResideMenu(Context context) {
        super(context);
    }

    public ResideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeDirectionDisable(int direction) {
    }
}
