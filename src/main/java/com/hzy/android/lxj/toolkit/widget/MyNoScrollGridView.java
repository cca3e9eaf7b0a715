/*
 * GridView that, while hasScrollBar is true, measures itself tall enough for all its rows instead
 * of the height its parent offers, so it can sit inside a scrolling container without scrolling by
 * itself.
 */
package com.hzy.android.lxj.toolkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyNoScrollGridView extends GridView {

    public MyNoScrollGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyNoScrollGridView(Context context) {
        this(context, null);
    }

    public boolean hasScrollBar = true;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasScrollBar) {
            // Integer.MAX_VALUE >> 2 (536870911) fits in a MeasureSpec's size bits, leaving the
            // AT_MOST mode bits intact.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
