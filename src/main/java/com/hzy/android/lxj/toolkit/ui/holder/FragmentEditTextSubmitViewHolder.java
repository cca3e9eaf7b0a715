/*
 * Holds a MyEditText and a MyTextView as public fields with no logic; both stay null until
 * assigned from outside.
 */
package com.hzy.android.lxj.toolkit.ui.holder;

import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.MyEditText;
import com.hzy.android.lxj.toolkit.widget.MyTextView;

public class FragmentEditTextSubmitViewHolder implements UnMixable {
    public MyEditText edit_text;
    public MyTextView tv_tips;
}
