/*
 * Parent section of the more page with two entries. Tapping tv_baby opens the parent baby list,
 * and tapping tv_favorites opens the parent favorites list, both through IntentUtil with the host
 * activity. The fragment is the click listener for both views and routes each click by view id.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

public class ParentMoreContentFragment extends BaseTemplateFragment implements View.OnClickListener {

	private ViewHolder viewHolder = new ViewHolder();

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_more_content_parent;
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initListener() {
		super.initListener();
		viewHolder.tv_baby.setOnClickListener(this);
		viewHolder.tv_favorites.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_baby:
				IntentUtil.getInstance().toParentBabyListFragment(activity);
				break;
			case R.id.tv_favorites:
				IntentUtil.getInstance().toParentFavoritesListFragment(activity);
				break;
			// Any other view id is ignored, since only the two views above register this listener.
			default:
				break;
		}
	}

	class ViewHolder implements UnMixable {
		TextView tv_baby;
		TextView tv_favorites;
	}

}
