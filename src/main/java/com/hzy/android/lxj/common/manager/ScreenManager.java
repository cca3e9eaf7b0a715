/*
 * Holds the screen's display metrics in one public static field shared across the app.
 */
package com.hzy.android.lxj.common.manager;

import android.util.DisplayMetrics;

public class ScreenManager {
    /**
     * 屏幕显示参数
     */
    public static DisplayMetrics dm;
}
