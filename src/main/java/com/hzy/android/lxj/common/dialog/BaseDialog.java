/*
 * Wraps Dialog so that each of its three constructors passes the activity both as the context and
 * as the owner activity, which makes getOwnerActivity return it. The constructors match Dialog's:
 * default theme, a given theme, or cancelable with a cancel listener.
 */
package com.hzy.android.lxj.common.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog owned by the activity that shows it.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity activity) {
        super(activity);
        setOwnerActivity(activity);
    }

    public BaseDialog(Activity activity, int theme) {
        super(activity, theme);
        setOwnerActivity(activity);
    }

    public BaseDialog(Activity activity, boolean cancelable, OnCancelListener cancelListener) {
        super(activity, cancelable, cancelListener);
        setOwnerActivity(activity);
    }
}
