/*
 * Teacher version of the shared more screen; each call creates a new TeacherMoreContentFragment
 * for the content area.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMoreFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;

public class TeacherMoreFragment extends AbstractMoreFragment {

    @Override
    protected BaseFragment getMoreContentFragment() {
        return new TeacherMoreContentFragment();
    }

}
