/*
 * Configures the activity's sliding menu to open from the left with a full-screen swipe, a shadow,
 * an offset taken from a dimension resource, and full fading. It then installs the given fragment
 * as the menu content and returns the menu.
 */
package com.hzy.android.lxj.module.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.hzy.android.lxj.R;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class SlidingMenuUtils {

	public static SlidingMenu initSlidingMenu(SlidingFragmentActivity activity, Fragment fragment) {
        SlidingMenu mSlidingMenu = activity.getSlidingMenu();
        mSlidingMenu.setMode(SlidingMenu.LEFT);
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setBehindOffsetRes(R.dimen.sliding_menu_offset);
        mSlidingMenu.setFadeDegree(1.0f);

        mSlidingMenu.setFadingEdgeLength(500);
        // This must run before the transaction, because R.id.left_container is defined in this
        // layout.
        activity.setBehindContentView(R.layout.fragment_left_container);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.left_container, fragment);
        // commit only schedules the transaction, so the fragment may not be attached yet when this
        // method returns.
        ft.commit();

        return mSlidingMenu;
	}

}
