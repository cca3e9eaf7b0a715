/*
 * Contract for a list footer: attach it with a load handler, show or hide it, and toggle its
 * loading state.
 */
package com.hzy.android.lxj.toolkit.utils.listview.more;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public interface ListViewLoadMoreUtil {
    void loadMore(Context context,ListView listView, LoadMoreHandler handler);
    void showFootView();
    void hideFootView();
    View initFootView(Context context);
    void loading();
    void loadComplete();
}
