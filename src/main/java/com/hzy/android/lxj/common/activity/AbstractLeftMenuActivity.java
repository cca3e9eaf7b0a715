/*
 * Fixes the reside menu to the left: getDirection reports DIRECTION_LEFT and right-side swiping is
 * turned off.
 */
package com.hzy.android.lxj.common.activity;

import com.special.ResideMenu.ResideMenu;

/**
 * 左菜单
 */
public abstract class AbstractLeftMenuActivity extends AbstractMenuActivity {
 
    
    @Override
    protected void setResideMenuOption(ResideMenu resideMenu) {
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
    }


    @Override
    protected int getDirection() {
        return ResideMenu.DIRECTION_LEFT;
    }


}
