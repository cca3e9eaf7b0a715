/*
 * Holds four public view references and no behavior; each stays null until code outside this class
 * assigns it.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public class DialogViewHolder implements UnMixable {
    public TextView tv_title;
    public TextView tv_content;
    public TextView btn_confirm;
    public LinearLayout ly_empty;
}
