/*
 * Parent find screen that keeps FindFragment's behavior but supplies a new
 * DynamicArticleListFragment each time the article list fragment is requested.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.module.common.ui.fragment.DynamicArticleListFragment;
import com.hzy.android.lxj.module.common.ui.fragment.FindFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;

public class ParentFindFragment extends FindFragment {

	@Override
	public SimpleBindingListFragment getArticleListFragment() {
		return new DynamicArticleListFragment();
	}

}
