/*
 * Title-bar screen whose body is a single fragment: initViewDisplayBody puts getFragment into the
 * container, and each title-bar click is passed to getFragment, so the fragment handles back,
 * right, second-right and text-right taps. The TitleViewHolder created in initViewHolder is kept
 * in a field for getViewHolder.
 */
package com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;

public abstract class BaseFragmentTitleActivity extends BaseTitleActivity {

    protected TitleViewHolder viewHolder;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_with_title;
    }

    /**
     * Returns null until initViewHolder has run.
     */
    public TitleViewHolder getViewHolder() {
        return viewHolder;
    }

    @Override
	protected TitleViewHolder initViewHolder() {
        viewHolder = new TitleViewHolder();
		return viewHolder;
	}

    @Override
    protected void initViewDisplayBody() {
        FragmentUtil.replaceAllowingStateLoss(activity, R.id.container, getFragment());
    }

    protected abstract BaseAttachTitleActivityFragment getFragment();

    @Override
    protected abstract void initViewDisplayHead();

    @Override
    protected void initDataAfterView() {

    }

    @Override
    public void onBackClick(View view) {
        // getFragment is called on every click, so it must return the same non-null instance that
        // was displayed, or the click does not reach the shown fragment or throws.
        getFragment().onBackClick(view);
    }

    @Override
    public void onRightClick(View view) {
        getFragment().onRightClick(view);
    }

    @Override
    public void onRight2Click(View view) {
        getFragment().onRight2Click(view);
    }

    @Override
    public void onTvRightClick(View view) {
        getFragment().onTvRightClick(view);
    }
}
