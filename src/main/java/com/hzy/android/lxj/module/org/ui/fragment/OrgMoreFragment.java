/*
 * Supplies a new OrgMoreContentFragment on each call as the content that AbstractMoreFragment
 * requests.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMoreFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;

public class OrgMoreFragment extends AbstractMoreFragment {

    @Override
    protected BaseFragment getMoreContentFragment() {
        return new OrgMoreContentFragment();
    }
}
