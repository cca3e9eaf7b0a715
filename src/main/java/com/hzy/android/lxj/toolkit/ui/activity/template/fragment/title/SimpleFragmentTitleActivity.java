/*
 * Title-bar fragment screen whose fragment class comes from the intent extra; the fragment is
 * created once and cached, and its flags decide how the back key behaves.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title;

import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.SimpleFragmentUtils;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.utils.Utils;

public class SimpleFragmentTitleActivity extends BaseFragmentTitleActivity{
    private BaseAttachTitleActivityFragment fragment = null;

    @Override
    protected void initViewDisplayHead() {
    }

    @Override
    protected BaseAttachTitleActivityFragment getFragment() {
        // Created lazily; if the extra is absent the field stays null and creation is tried again
        // on the next call.
        if(fragment == null){
            fragment = SimpleFragmentUtils.generateFragmentByIntentExtra(activity, BaseAttachTitleActivityFragment.class);
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // A forbidden back takes priority: nothing happens, whatever the double-click setting.
        if (!isBackForbidden()) {
            if (isDoubleClickToExit()) {
                Utils.back2Exit();
            } else {
                super.onBackPressed();
            }
        }
    }

    public boolean isDoubleClickToExit() {
        // Reads the field directly, so this and isBackForbidden return false until getFragment has
        // created the fragment.
        return fragment != null && fragment.isDoubleClickToExit();
    }

    public boolean isBackForbidden() {
        return fragment != null && fragment.isBackForbidden();
    }
}
