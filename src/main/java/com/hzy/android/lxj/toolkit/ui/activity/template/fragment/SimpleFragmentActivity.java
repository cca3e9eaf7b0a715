/*
 * Shows whichever fragment class the launching intent names in its extra; if that extra is
 * missing, getFragment returns null.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template.fragment;

import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;

public class SimpleFragmentActivity extends BaseFragmentActivity{
    @Override
    protected BaseTemplateFragment getFragment() {
        return SimpleFragmentUtils.generateFragmentByIntentExtra(activity, BaseTemplateFragment.class);
    }
}
