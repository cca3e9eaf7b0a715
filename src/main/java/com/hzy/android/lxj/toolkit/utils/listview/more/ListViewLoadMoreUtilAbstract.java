/*
 * Attaches the footer that the subclass builds to a list and forwards its clicks to the load
 * handler; show and hide toggle its visibility.
 */
package com.hzy.android.lxj.toolkit.utils.listview.more;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public abstract class ListViewLoadMoreUtilAbstract implements ListViewLoadMoreUtil {
    protected View footView;

    @Override
    public void loadMore(Context context, ListView listView, final LoadMoreHandler handler) {
        // initFootView must return a view, and loadMore must run before the show and hide methods,
        // which use footView.
        footView = initFootView(context);
        listView.addFooterView(footView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.loadMore();
            }
        });
    }

    @Override
    public void showFootView() {
        footView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFootView() {
        footView.setVisibility(View.INVISIBLE);
    }

}
