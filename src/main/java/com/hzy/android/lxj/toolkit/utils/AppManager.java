package com.hzy.android.lxj.toolkit.utils;

import android.app.Activity;
import android.app.Application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds the application and the open activities. Activities are held weakly, so a destroyed one
 * is never kept alive here; finished ones are pruned on each add.
 */
public class AppManager {

    private static Application application;

    private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    /**
     * Set once by MyApplication.onCreate.
     */
    public static void setApplication(Application application) {
        AppManager.application = application;
    }

    public static Application getApplication() {
        return application;
    }

    public static synchronized void addActivity(Activity activity) {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next().get();
            if (a == null || a.isFinishing()) {
                iterator.remove();
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every open activity, which closes the app.
     */
    public static synchronized void finishAllActivity() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
