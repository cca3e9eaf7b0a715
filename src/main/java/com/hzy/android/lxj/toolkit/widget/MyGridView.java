/*
 * A PullToRefreshGridView whose two constructors pass the context, and the layout attributes when
 * inflated, straight to the superclass.
 */
package com.hzy.android.lxj.toolkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Pull-to-refresh grid.
 */
public class MyGridView extends PullToRefreshGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
