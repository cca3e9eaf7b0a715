/*
 * Holds header views: a container View, a title TextView, three ImageButtons, a right-hand
 * TextView and the layout_share LinearLayout. PublishMainViewHolder builds on it, and nothing here
 * assigns or reads the fields.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

/**
 * ViewHolder
 */
public class TitleViewHolder implements UnMixable {
    public View ly_head;
    public TextView tv_head_title;
    public ImageButton iv_nav_left;
    public ImageButton iv_nav_right;
    public ImageButton iv_nav_right2;
    public TextView tv_nav_right;
    public LinearLayout layout_share;
}
