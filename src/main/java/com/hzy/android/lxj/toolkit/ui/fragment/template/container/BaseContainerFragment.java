/*
 * Container fragment that inflates fragment_container and, during display setup, puts the
 * subclass's fragment into the container view through FragmentUtil.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.container;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;

public abstract class BaseContainerFragment extends BaseAttachTitleActivityFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_container;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        replaceFragment();
    }

    protected void replaceFragment() {
        // getFragment is called each time this runs; overriding getFragmentContainerId sends the
        // fragment to a different view id.
        FragmentUtil.replaceAllowingStateLoss(activity, getFragmentContainerId(), getFragment());
    }

    /**
     * 设置容器ID
     */
    protected int getFragmentContainerId() {
        return R.id.fragment_container;
    }

    protected abstract BaseFragment getFragment();
}
