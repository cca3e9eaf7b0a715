/*
 * Parent square screen that reuses SquareFragment and only supplies the square title string
 * resource.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.fragment.SquareFragment;

public class ParentSquareFragment extends SquareFragment {

	@Override
	protected int getTitleResId() {
		return R.string.title_square;
	}

}
