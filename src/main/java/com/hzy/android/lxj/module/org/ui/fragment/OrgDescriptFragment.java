/*
 * Screen for editing the org's description text. It loads the current Org from OrgManager,
 * prefills the edit box, and on the right title button rejects blank input; otherwise it sends an
 * OrgModifyDescriptRequest. The response is turned into an Org and handed back to the caller under
 * "bean_extra" with RESULT_OK, and then the screen finishes.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyDescriptRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class OrgDescriptFragment extends BaseAttachTitleActivityFragment {

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	private Org bean;

	@Override
	public void initActivityTitle(TitleViewHolder titleViewHolder) {
		ViewUtils.getInstance().setVisible(titleViewHolder.iv_nav_left);
		ViewUtils.getInstance().setContent(titleViewHolder.tv_head_title, R.string.title_descript);
		ViewUtils.getInstance().setVisible(titleViewHolder.iv_nav_right2);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_descript;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();

		// bean must be set here, before initViewDisplay reads its description and the request
		// reads its id.
		bean = OrgManager.getInstance().getOrg();
	}

	@Override
	protected void initViewDisplay() {
		super.initViewDisplay();

		ViewUtils.getInstance().setContent(viewHolder.descript_edit_text, bean.getDescript());
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();

	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		// The blank check trims, so "   " is refused. The request still sends the untrimmed text.
		if (viewHolder.descript_edit_text.getText() == null
				|| viewHolder.descript_edit_text.getText().toString().trim().equals(""))//校验
			ToastUtil.showMessage(R.string.messege_org_descript_null);
		else {
			new BaseAsyncHttpTask<Org>(activity) {
				@Override
				public void onNormal(Org remote, String responseJson) {
					super.onNormal(remote, responseJson);
					Org bean;
					List<Org> mList;
					// The response body is parsed as a JSON list of Org and the first element is
					// used. If that list is null or empty, the Org the task already parsed is used
					// instead.
					mList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Org>>() {
					}.getType());
					if (mList != null && mList.size() > 0)
						bean = mList.get(0);
					else
						bean = remote;

					// The result goes to the caller under "bean_extra", and finishing closes the
					// hosting activity.
					Intent intent = new Intent();
					intent.putExtra("bean_extra", bean);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			}.send(getOrgModifyDescriptRequest());
		}
	}

	private RequestBean getOrgModifyDescriptRequest() {
		OrgModifyDescriptRequest request = new OrgModifyDescriptRequest();
		// The id comes from the Org loaded in initDataBeforeView, and the text is whatever the box
		// holds at send time.
		request.setOrgId(bean.getId());
		request.setDescript(viewHolder.descript_edit_text.getText().toString());
		return request;
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	class FragmentViewHolder implements UnMixable {
		EditText descript_edit_text;
	}
}
