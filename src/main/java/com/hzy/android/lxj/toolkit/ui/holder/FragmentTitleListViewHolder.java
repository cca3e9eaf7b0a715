/*
 * Extends the list holder with the same header fields TitleViewHolder has, ly_head through
 * tv_nav_right, but without layout_share; nothing here assigns them.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * ViewHolder
 */
public class FragmentTitleListViewHolder extends FragmentListViewHolder {
    public View ly_head;
    public TextView tv_head_title;
    public ImageButton iv_nav_left;
    public ImageButton iv_nav_right;
    public ImageButton iv_nav_right2;
    public TextView tv_nav_right;
}
