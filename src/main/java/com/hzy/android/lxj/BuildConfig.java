package com.hzy.android.lxj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
