/*
 * Edits the logged-in user's signature, using the same layout resource and edit_modify field as
 * the mobile screen. The user comes from AccountManager before the views are built, and its sign
 * fills the field; the second right title button submits. Blank input is refused, and unlike the
 * nickname and mobile screens the text is trimmed before sending. In onNormal the response is
 * parsed as a user list, and the first user is returned in bean_extra with RESULT_OK before the
 * activity finishes; if none is parsed, the callback's bean is returned.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyAccountSignRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class ParentModifySignFragment extends BaseAttachTitleActivityFragment {

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	private User bean;

	@Override
	public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
		ViewUtils instance = ViewUtils.getInstance();
		instance.setVisible(activityTitleViewHolder.iv_nav_left);
		instance.setContent(activityTitleViewHolder.tv_head_title, R.string.title_modify_sign);
		instance.setVisible(activityTitleViewHolder.iv_nav_right2);
	}

	@Override
	protected int getLayoutResId() {
		// Shares the mobile screen's layout; edit_modify here is the same field name that screen's
		// holder uses.
		return R.layout.fragment_modify_mobile;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		// Needed before initViewDisplay, which reads bean.getSign() without a null check.
		bean = AccountManager.getInstance().getUser();
	}

	@Override
	protected void initViewDisplay() {
		super.initViewDisplay();
		ViewUtils.getInstance().setContent(viewHolder.edit_modify, bean.getSign());
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	@Override
	public void onRight2Click(View view) {
		super.onRight2Click(view);
		if (viewHolder.edit_modify.getText() == null || viewHolder.edit_modify.getText().toString().trim().equals("")) {
			ToastUtil.showMessage(R.string.messege_sign_null);
			return;
		}
		new BaseAsyncHttpTask<User>(activity) {
			@Override
			public void onNormal(User bean, String responseJson) {
				super.onNormal(bean, responseJson);
				List<User> beanList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<User>>() {}.getType());
				if (beanList != null && beanList.size() > 0) {
					// Sets the shadowing callback parameter, leaving the fragment's bean field as
					// the account user.
					bean = beanList.get(0);
				}
				Intent intent = new Intent();
				intent.putExtra("bean_extra", bean);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}.send(getParentModifyAccountInfoRequest());
	}

	private RequestBean getParentModifyAccountInfoRequest() {
		ParentModifyAccountSignRequest request = new ParentModifyAccountSignRequest();
		request.setUserid(bean.getUserid());
		// Trimmed, e.g. " hi " is sent as "hi".
		request.setSign(viewHolder.edit_modify.getText().toString().trim());
		return request;
	}

	class FragmentViewHolder implements UnMixable {
		EditText edit_modify;
	}

}
