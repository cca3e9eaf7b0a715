/*
 * Holds a single MyGridView reference with no behavior, null until something outside assigns it.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

/**
 * 实现MVC
 * ViewHolder
 */
public class FragmentGridViewHolder implements UnMixable {
    public MyGridView grid_view;
}
