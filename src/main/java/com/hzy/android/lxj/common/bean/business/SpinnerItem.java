/*
 * Pairs a display name with a CallBack; both fields are public.
 */
package com.hzy.android.lxj.common.bean.business;

import com.hzy.android.lxj.toolkit.utils.CallBack;

public class SpinnerItem {

    public String name;

    public CallBack callBack;

    public SpinnerItem(String name, CallBack callBack) {
        this.name = name;
        this.callBack = callBack;

    }
}
