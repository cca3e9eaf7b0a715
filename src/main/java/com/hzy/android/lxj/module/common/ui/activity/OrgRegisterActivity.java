/*
 * Hosts the organisation registration form. It sets the title and back button, then, once views
 * exist, places a RegisterOrgFragment into R.id.container.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.fragment.RegisterOrgFragment;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.FragmentUtil;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class OrgRegisterActivity extends BaseTitleActivity {

	private ActivityViewHolder viewHolder = new ActivityViewHolder();
	private RegisterOrgFragment registerOrgFragment;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_register;
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initViewDisplayHead() {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(viewHolder.tv_head_title,R.string.title_org_register);
        viewUtils.setVisible(viewHolder.iv_nav_left);
    }

	@Override
	protected void initListener() {
		super.initListener();
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		// The fragment comes from getRegisterOrgFragment, so this call always reuses the
		// activity's single instance.
		FragmentUtil.replaceAllowingStateLoss (activity,R.id.container,getRegisterOrgFragment());
	}

	/**
	 * Creates the fragment on the first call and returns that same instance on every later call.
	 */
	public RegisterOrgFragment getRegisterOrgFragment() {
		if (registerOrgFragment == null) {
			registerOrgFragment = new RegisterOrgFragment();
		}
		return registerOrgFragment;
	}


	/**
	 * Needs no views beyond the inherited title bar.
	 */
	class ActivityViewHolder extends TitleViewHolder {

	}
}
