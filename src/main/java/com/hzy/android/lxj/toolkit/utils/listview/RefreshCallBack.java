/*
 * Action run when a refresh or load-more is triggered.
 */
package com.hzy.android.lxj.toolkit.utils.listview;

public interface RefreshCallBack {
    void execute();
}
