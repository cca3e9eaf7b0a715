package com.brirovio.image;

import android.content.Context;
import android.util.AttributeSet;

import com.hzy.android.lxj.toolkit.widget.MyNoScrollGridView;

/**
 * A grid measured to its full height, for grids inside scrolling lists.
 */
public class NoScrollGridView extends MyNoScrollGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
