package com.hzy.android.lxj.toolkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Pull-to-refresh list. Its inner ListView adds a loading header, so adapter positions are
 * shifted by one (see AbstractAdapterForAddHead).
 */
public class MyListView extends PullToRefreshListView {

    /**
     * The inner ListView, the same as getRefreshableView().
     */
    public ListView mRefreshableView;

    public MyListView(Context context) {
        super(context);
        mRefreshableView = getRefreshableView();
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = getRefreshableView();
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        getRefreshableView().setOnItemLongClickListener(listener);
    }
}
