/*
 * Wraps activity and service launches in one-line instance methods with no shared state, each
 * building an explicit Intent for the given class and starting it from the caller. The to* methods
 * instead target SimpleFragmentActivity or SimpleFragmentTitleActivity and put the fragment Class
 * into the Intent under GPValues.FRAGMENT_CLASS_EXTRA. Two of them take a caller-built Intent, so
 * extras added beforehand travel along with the fragment class.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.SimpleFragmentActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

/**
 * 简单的跳转
 */
public class BaseIntentUtils {
    /**
     * 跳转到指定activity
     *
     * @param srcActivity
     * @param cls
     */
    public void startActivity(Context srcActivity, Class<? extends Activity> cls) {
        Intent intent = new Intent(srcActivity, cls);
        srcActivity.startActivity(intent);
    }

    /**
     * Android expects FLAG_ACTIVITY_NEW_TASK when srcActivity is not an Activity; this overload is
     * the one that lets a caller pass it.
     */
    public void startActivity(Context srcActivity, Class<? extends Activity> cls, int flags) {
        Intent intent = new Intent(srcActivity, cls);
        // setFlags replaces every flag already on the Intent rather than OR-ing, so the flags
        // argument is the complete set.
        intent.setFlags(flags);
        srcActivity.startActivity(intent);
    }

    /**
     * 跳转到指定activity
     *
     * @param srcActivity
     * @param cls
     * @param requestCode
     */
    public void startActivityForResult(Activity srcActivity, Class<? extends Activity> cls, int requestCode) {
        Intent intent = new Intent(srcActivity, cls);
        // The result comes back to srcActivity.onActivityResult carrying this same requestCode.
        srcActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到指定的service
     *
     * @param srcActivity
     * @param cls
     */
    public void startService(Activity srcActivity, Class<? extends Service> cls) {
        Intent startServiceIntent = new Intent(srcActivity, cls);
        srcActivity.startService(startServiceIntent);
    }

    public void toSimpleFragmentTitleActivity(Activity srcActivity, Class fragmentClass) {
        Intent intent = new Intent(srcActivity, SimpleFragmentTitleActivity.class);
        // java.lang.Class implements Serializable, so this resolves to the putExtra(String,
        // Serializable) overload.
        intent.putExtra(GPValues.FRAGMENT_CLASS_EXTRA, fragmentClass);
        srcActivity.startActivity(intent);
    }

    public void toSimpleFragmentActivity(Activity srcActivity, Class fragmentClass) {
        Intent intent = new Intent(srcActivity, SimpleFragmentActivity.class);
        intent.putExtra(GPValues.FRAGMENT_CLASS_EXTRA, fragmentClass);
        srcActivity.startActivity(intent);
    }

    public void toSimpleFragmentTitleActivityForResult(Activity srcActivity, Class fragmentClass, int requestCode) {
        Intent intent = new Intent(srcActivity, SimpleFragmentTitleActivity.class);
        intent.putExtra(GPValues.FRAGMENT_CLASS_EXTRA, fragmentClass);
        srcActivity.startActivityForResult(intent, requestCode);
    }

    public void toSimpleFragmentTitleActivityForResult(Activity srcActivity, Intent intent, Class fragmentClass, int requestCode) {
        // setClass overwrites any component already on the caller's Intent but keeps the extras it
        // holds, so callers can fill in extras before calling.
        intent.setClass(srcActivity, SimpleFragmentTitleActivity.class);
        intent.putExtra(GPValues.FRAGMENT_CLASS_EXTRA, fragmentClass);
        srcActivity.startActivityForResult(intent, requestCode);
    }

    public void toSimpleFragmentTitleActivity(Activity srcActivity, Intent intent, Class fragmentClass) {
        // Same pattern as above without a result; the passed Intent is changed in place, so
        // reusing it later still targets SimpleFragmentTitleActivity.
        intent.setClass(srcActivity, SimpleFragmentTitleActivity.class);
        intent.putExtra(GPValues.FRAGMENT_CLASS_EXTRA, fragmentClass);
        srcActivity.startActivity(intent);
    }
}
