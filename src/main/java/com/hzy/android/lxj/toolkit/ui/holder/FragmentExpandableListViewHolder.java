/*
 * Holds one MyExpandableListView reference and no behavior; the field is null until outside code
 * assigns it.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyExpandableListView;

/**
 * 实现MVC
 * ViewHolder
 */
public class FragmentExpandableListViewHolder implements UnMixable {
    public MyExpandableListView expandable_list_view;
}
