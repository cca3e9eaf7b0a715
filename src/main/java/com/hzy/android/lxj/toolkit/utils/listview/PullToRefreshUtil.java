/*
 * Wires a pull-to-refresh view so a pull updates the last-updated label, runs the caller's
 * callback, then ends the refresh animation 200 ms later. The view to complete is kept in a field
 * of the shared instance. A handler-posted runnable completes that view and clears the field.
 */
package com.hzy.android.lxj.toolkit.utils.listview;

import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.IPullToRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hzy.android.lxj.toolkit.utils.AppManager;

public class PullToRefreshUtil {
    /**
     * Created with no looper, so it posts to the looper of the thread that builds the instance.
     */
    private Handler handler = new Handler();
    private IPullToRefresh listView;
    private static PullToRefreshUtil instance;

    public static PullToRefreshUtil getInstance() {
        if (instance == null) {
            instance = new PullToRefreshUtil();
        }
        return instance;
    }

    public <T extends View> void setRefreshListener(final IPullToRefresh<T> viewToRefresh, final RefreshCallBack callBack) {

        if (viewToRefresh != null) {
            viewToRefresh
                    .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<T>() {

                        @Override
                        public void onRefresh(PullToRefreshBase<T> refreshView) {
                            // The callback runs synchronously before the delay is scheduled, so
                            // the header stays visible at least 200 ms after the callback returns.
                            refreshLabel(refreshView);
                            callBack.execute();
                            toHideLoadingHead();
                        }

                        private void refreshLabel(PullToRefreshBase<T> refreshView) {
                            // 刷新label
                            String label = DateUtils.formatDateTime(
                                    AppManager.getApplication(),
                                    System.currentTimeMillis(),
                                    DateUtils.FORMAT_SHOW_TIME
                                            | DateUtils.FORMAT_SHOW_DATE
                                            | DateUtils.FORMAT_ABBREV_ALL);
                            // Update the LastUpdatedLabel
                            refreshView.getLoadingLayoutProxy()
                                    .setLastUpdatedLabel(label);
                        }

                        private void toHideLoadingHead() {

                            // This writes to the getInstance() object, while the runnable reads
                            // its own object's field; the two match when the listener was set
                            // through getInstance().
                            getInstance().listView = viewToRefresh;
                            handler.postDelayed(refreshCompleteRunnable, 200);

                        }
                    });
        }
    }

    private Runnable refreshCompleteRunnable = new Runnable() {

        @Override
        public void run() {
            onRefreshComplete(listView);
            // Cleared so the view is not held after completion.
            listView = null;
        }
    };

    /**
     * A null view is ignored.
     */
    public void onRefreshComplete(IPullToRefresh listView) {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }
}
