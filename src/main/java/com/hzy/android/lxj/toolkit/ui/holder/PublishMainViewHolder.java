/*
 * Extends TitleViewHolder, so it also carries the header fields and layout_share. It adds two
 * course TextViews, two LinearLayouts, a GridView, a RelativeLayout with two ImageViews and four
 * CheckBoxes, none of which are assigned here.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PublishMainViewHolder extends TitleViewHolder {
    public TextView course_edit_text;
    public TextView course_name;
    public LinearLayout publish_course;
    public LinearLayout layout_white;
    public GridView noScrollgridview;
    public RelativeLayout layout_vedio;
    public ImageView iv_vedio, iv_delete;
    public CheckBox qq, sina, weixin, weixin_circle;
}
