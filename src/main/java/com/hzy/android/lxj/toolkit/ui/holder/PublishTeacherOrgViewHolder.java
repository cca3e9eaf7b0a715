/*
 * Extends PublishMainViewHolder, inheriting every field down to TitleViewHolder's, and adds two
 * LinearLayouts and a ListView.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import android.widget.LinearLayout;
import android.widget.ListView;

public class PublishTeacherOrgViewHolder extends PublishMainViewHolder {
    public LinearLayout publish_parent;
    public LinearLayout layout_parent_white;
    public ListView publish_parent_list;
}
