/*
 * Checks the device's active network through ConnectivityManager and caches the result in the
 * static netType, which getNetState and isWifi refresh before they read it. netType holds -1 when
 * there is no usable network, or otherwise the platform type code of the active network.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态的帮助类
 *
 */
public class NetUtil {

    public enum NetStateType {
        UNKNOWN(-1), CANNOT_USE(0), WIFI(ConnectivityManager.TYPE_WIFI), G3(2);

        private int typeValue;

        NetStateType(int typeValue) {
            this.typeValue = typeValue;
        }

        public int getTypeValue() {
            return typeValue;
        }
    }

    /**
     * Shared, mutable result of the last setNetState call; it stays at -1 until a check runs.
     */
    public static int netType = NetStateType.UNKNOWN.getTypeValue();

    public static boolean getNetState(Context context) {
        setNetState(context);

        // Any value above -1 counts as connected, so a netType of 0 also returns true.
        return netType > NetStateType.UNKNOWN.getTypeValue();
    }

    public static void setNetState(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            netType = NetStateType.UNKNOWN.getTypeValue();
        } else if (!info.isAvailable()) {

            netType = NetStateType.UNKNOWN.getTypeValue();
        } else {
            netType = info.getType();
        }
    }

    public static boolean isWifi() {
        return getNetState(AppManager.getApplication()) && netType == NetStateType.WIFI.getTypeValue();
    }
}
