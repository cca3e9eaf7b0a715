/*
 * A WheelView whose three constructors forward to WheelView, so it picks rows and snaps them to
 * the middle exactly as WheelView does.
 */
package com.hzy.android.lxj.toolkit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hzy.android.lxj.toolkit.widget.wheel.WheelView;

public class MyWheelView extends WheelView {

    public MyWheelView(Context context) {
        super(context);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
