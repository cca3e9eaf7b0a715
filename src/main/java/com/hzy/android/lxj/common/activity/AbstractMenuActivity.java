package com.hzy.android.lxj.common.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.special.ResideMenu.ResideMenu;

/**
 * An activity with a side menu. After the content is set, a ResideMenu is built, set up by the
 * subclass, and laid over the content on the side getDirection() names.
 */
public abstract class AbstractMenuActivity extends BaseActivity {

    protected ResideMenu resideMenu;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        resideMenu = new ResideMenu(this);
        setResideMenuOption(resideMenu);
        int gravity = getDirection() == ResideMenu.DIRECTION_LEFT ? Gravity.LEFT : Gravity.RIGHT;
        addContentView(resideMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, gravity));
    }

    /**
     * Sets up the menu, e.g. which swipe directions it takes.
     */
    protected abstract void setResideMenuOption(ResideMenu resideMenu);

    /**
     * ResideMenu.DIRECTION_LEFT or DIRECTION_RIGHT: the side the menu is on.
     */
    protected abstract int getDirection();
}
