/*
 * Changes the account password from three fields: current, new, and new repeated. The submit
 * button calls modifyPassword, which checks in order that each field is non-blank and that the two
 * new entries match. It then sends the current and new passwords, each passed through
 * AccountManager.getMD5Password. In onNormal the response JSON is parsed as a user list, and the
 * first user is returned in bean_extra with RESULT_OK before the activity closes; if the list is
 * null or empty, the callback's bean is returned.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyPasswordRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class ParentModifyPasswordFragment extends BaseAttachTitleActivityFragment {

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	private User bean;

	@Override
	public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
		ViewUtils instance = ViewUtils.getInstance();
		instance.setVisible(activityTitleViewHolder.iv_nav_left);
		// No second right icon is made visible here; submission goes through btn_submit.
		instance.setContent(activityTitleViewHolder.tv_head_title, R.string.title_modify_password);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_modify_password;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
		// The user is stored, but the request below carries only the two passwords.
		bean = AccountManager.getInstance().getUser();
	}

	@Override
	protected void initViewDisplay() {
		super.initViewDisplay();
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
	protected void initListener() {
		super.initListener();
		viewHolder.btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyPassword();
			}
		});
	}

	private void modifyPassword() {
		// Only the first blank field is reported, checked in the order current, new, repeat.
		if (viewHolder.edt_password.getText() == null || viewHolder.edt_password.getText().toString().trim().equals("")) {
			ToastUtil.showMessage(R.string.messege_password_null);
			return;
		} else if (viewHolder.edt_new_password.getText() == null || viewHolder.edt_new_password.getText().toString().trim().equals("")) {
			ToastUtil.showMessage(R.string.messege_new_password_null);
			return;
		} else if (viewHolder.edt_new_password2.getText() == null || viewHolder.edt_new_password2.getText().toString().trim().equals("")) {
			ToastUtil.showMessage(R.string.messege_new_password2_null);
			return;
		}
		// Compares untrimmed text, so "abc " and "abc" differ even though both pass the blank
		// checks.
		if (!viewHolder.edt_new_password.getText().toString().equals(viewHolder.edt_new_password2.getText().toString())) {
			ToastUtil.showMessage(R.string.messege_password_error);
			return;
		}
		new BaseAsyncHttpTask<User>(activity) {
			@Override
			public void onNormal(User bean, String responseJson) {
				super.onNormal(bean, responseJson);
				// The assignment below targets the callback parameter, not the field, because the
				// parameter shadows it.
				List<User> beanList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<User>>() {}.getType());
				if (beanList != null && beanList.size() > 0) {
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
		ParentModifyPasswordRequest request = new ParentModifyPasswordRequest();
		// The repeated entry is never sent; it is only compared locally.
		request.setOldPassword(getMd5Password(viewHolder.edt_password));
		request.setNewPassword(getMd5Password(viewHolder.edt_new_password));
		return request;
	}

	/**
	 * Delegates to AccountManager so both passwords are converted the same way before sending.
	 */
	private String getMd5Password(TextView textView) {
		return AccountManager.getInstance().getMD5Password(textView);
	}

	class FragmentViewHolder implements UnMixable {
		TextView btn_submit;
		EditText edt_password;
		EditText edt_new_password;
		EditText edt_new_password2;
	}

}
