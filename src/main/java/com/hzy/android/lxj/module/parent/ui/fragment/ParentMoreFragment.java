/*
 * Parent variant of the more page; it only plugs in ParentMoreContentFragment, created fresh on
 * each request, as its content.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.AbstractMoreFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseFragment;

public class ParentMoreFragment extends AbstractMoreFragment {

	@Override
	protected BaseFragment getMoreContentFragment() {
		return new ParentMoreContentFragment();
	}

}
