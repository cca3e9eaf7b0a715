/*
 * A support-library ViewPager that only forwards its two constructors and otherwise acts as its
 * superclass.
 */
package com.hzy.android.lxj.toolkit.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
