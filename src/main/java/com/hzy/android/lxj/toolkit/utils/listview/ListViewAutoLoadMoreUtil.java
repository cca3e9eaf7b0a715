/*
 * Fires a load-more callback when a scroll state change leaves the list's final item visible. A
 * high-water mark of the last visible position stops the callback from firing twice for the same
 * end. reset() clears the mark, for example after a refresh.
 */
package com.hzy.android.lxj.toolkit.utils.listview;

import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

public class ListViewAutoLoadMoreUtil {
    private int maxPosition;

    public void reset() {
        maxPosition = 0;
    }

    /**
     * 到达listView的底部时，自动加载数据
     */
    public void setLoadMoreListener(PullToRefreshAdapterViewBase listView, final RefreshCallBack callBack) {

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 20 items, a last visible position of 19 fires once, and later
                // scrolls that stop at 19 return early.
                if (maxPosition < view.getLastVisiblePosition()) {
                    maxPosition = view.getLastVisiblePosition();
                } else {
                    return;
                }
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    callBack.execute();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
