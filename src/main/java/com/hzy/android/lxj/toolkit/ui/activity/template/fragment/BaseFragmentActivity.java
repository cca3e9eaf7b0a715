/*
 * Hosts one fragment in a fixed container layout: after the inherited view setup, the fragment
 * returned by getFragment is given to FragmentUtil for the container view. No view holder is used,
 * so initViewHolder returns null.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public abstract class BaseFragmentActivity extends BaseTemplateActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void initViewDisplay() {
        // Parent setup runs before the fragment is placed.
        super.initViewDisplay();
        FragmentUtil.replaceAllowingStateLoss(activity, R.id.container, getFragment());
    }

    protected abstract BaseFragment getFragment();

    @Override
    protected void initDataAfterView() {

    }

    @Override
    protected UnMixable initViewHolder() {
        return null;
    }
}
