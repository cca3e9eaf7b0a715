/*
 * Sends each Back key-down to Utils.back2Exit and consumes it, so the default back handling never
 * receives it. All other key events, Back key-up included, go to the superclass.
 */
package com.hzy.android.lxj.toolkit.ui.activity.base;

import android.view.KeyEvent;

import com.hzy.android.lxj.toolkit.utils.Utils;

/**
 * 双击退出
 */
public class DoubleClickExitActivity extends BaseActivity {

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consume = false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Utils.back2Exit();
            consume = true;
        } else {
            consume = super.dispatchKeyEvent(event);
        }
        return consume;
    }

}
