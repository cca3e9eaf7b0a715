package com.hzy.android.lxj.toolkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hzy.android.lxj.module.common.bean.bussiness.Contact;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用工具
 */
public class Utils {

    /**
     * A second back press within this many ms exits.
     */
    private static final long EXIT_INTERVAL = 2000;

    /**
     * Until this time a back press exits; set by the first press.
     */
    private static long exitDeadline = Long.MIN_VALUE;

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * The device id, or ANDROID_ID where the device id cannot be read (always from API 29). Never
     * throws; null only when neither can be had.
     */
    public static String getIMEI() {
        Context context = AppManager.getApplication();
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            id = tm.getDeviceId();
        } catch (Exception e) {
            // no permission, or not allowed from API 29
        }
        if (EmptyUtils.isEmpty(id)) {
            try {
                id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
        }
        return id;
    }

    public static boolean isNetWorkAvailable(Context context) {
        return NetUtil.getNetState(context);
    }

    public static void hideInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null && activity.getWindow() != null) {
            view = activity.getWindow().peekDecorView();
        }
        if (view != null) {
            hideInputMethod(view);
        }
    }

    public static void hideInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Press back twice to exit: the first press shows a hint, a second one within EXIT_INTERVAL
     * finishes every activity.
     */
    public static void back2Exit() {
        long now = SystemClock.elapsedRealtime();
        if (now <= exitDeadline) {
            exitDeadline = Long.MIN_VALUE;
            AppManager.finishAllActivity();
        } else {
            exitDeadline = now + EXIT_INTERVAL;
            ToastUtil.showMessage("再按一次退出程序");
        }
    }

    /**
     * The versionName of the manifest; "" when it cannot be read.
     */
    public static String getVersionName() {
        Context context = AppManager.getApplication();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Every phone number in the phone's contacts, with its contact's name, sorted by name.
     */
    public static List<Contact> getContacts(Activity activity) {
        List<Contact> contacts = new ArrayList<Contact>();
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.setName(cursor.getString(0));
                    contact.setMobile(cursor.getString(1));
                    contacts.add(contact);
                }
            } finally {
                cursor.close();
            }
        }
        return contacts;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
