/*
 * Base for screens with a sliding side menu. onCreate sets the container layout, adds the
 * subclass's home fragment and builds the menu around its index fragment through SlidingMenuUtils.
 * The menu is kept in a static field, so the static helpers can toggle it or add and remove
 * ignored views from anywhere. Opening the menu hides the soft keyboard. onDestroy clears the
 * static field only when it still points to this instance's menu.
 */
package com.hzy.android.lxj.common.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.utils.SlidingMenuUtils;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * 侧滑菜单父Activity
 */
public abstract class AbstractSlidingMenuActivity extends SlidingFragmentActivity {
    
    /**
     * Static, so the helpers below act on the menu of the most recently created instance. They do
     * nothing until an onCreate has run, or once that instance is destroyed.
     */
    private static SlidingMenu mSlidingMenu;
    
    /**
     * Opens the menu if it is closed, or closes it if it is open; does nothing when no menu is
     * held.
     */
    public static void toggleMenu() {
        if (mSlidingMenu != null) {
            mSlidingMenu.toggle();
        }
    }
    
    /**
     * Views added here do not start the menu's swipe gesture.
     */
    public static void addIgnoredView(View v) {
        if (mSlidingMenu != null) {
            mSlidingMenu.addIgnoredView(v);
        }
    }
    
    public static void removeIgnoredView(View v) {
        if (mSlidingMenu != null) {
            mSlidingMenu.removeIgnoredView(v);
        }
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sliding_menu_home_container);
        
        // The home fragment goes in first, and the menu is built afterwards with the index
        // fragment as its content.
        FragmentUtil.addFragment(this, R.id.home_fragment_container, getHomeFragment());
        mSlidingMenu = SlidingMenuUtils.initSlidingMenu(this, getIndexFragment());
        mSlidingMenu.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
            
            @Override
            public void onOpened() {
                // Closes the soft keyboard when the menu finishes opening.
                Utils.hideInputMethod(mSlidingMenu);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This check keeps a newer instance's menu from being cleared when an older instance is
        // destroyed later.
        if (mSlidingMenu == getSlidingMenu()) {
            mSlidingMenu = null;
        }
    }
    
    /**
     * 设置首页的内容碎片
     * @return BaseFragment 碎片
     */
    protected abstract BaseFragment getHomeFragment();
    
    /**
     * 侧滑菜单的内容碎片
     * @return BaseFragment 碎片
     */
    protected abstract BaseFragment getIndexFragment();

}
