package com.hzy.android.lxj;

import android.app.Application;

import com.hzy.android.lxj.toolkit.db.BaseDBOperation;
import com.hzy.android.lxj.toolkit.utils.AppManager;
import com.hzy.android.lxj.toolkit.utils.ImageLoaderUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;

/**
 * Sets up what the app needs before any screen: the application for AppManager, toasts, the
 * database and the image loader.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.setApplication(this);
        ToastUtil.init(this);
        BaseDBOperation.getInstance().initDB();
        ImageLoaderUtil.getInstance().init(this);
    }
}
