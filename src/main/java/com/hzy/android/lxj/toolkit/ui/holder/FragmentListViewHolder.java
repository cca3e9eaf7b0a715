/*
 * Holds a single MyListView reference with no behavior; FragmentTitleListViewHolder extends it
 * with header fields.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyListView;

/**
 * 实现MVC
 * ViewHolder
 */
public class FragmentListViewHolder implements UnMixable {
    public MyListView list_view;
}
