/*
 * Action run when the load-more footer is clicked.
 */
package com.hzy.android.lxj.toolkit.utils.listview.more;

public interface LoadMoreHandler {
    void loadMore();
}
