package com.hzy.android.lxj.toolkit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service; binding is not offered.
 */
public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
