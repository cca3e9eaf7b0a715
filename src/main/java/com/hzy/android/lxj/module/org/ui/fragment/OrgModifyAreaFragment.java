/*
 * Screen for editing the org's street address together with its city and areas. The current Org
 * from OrgManager fills the address box and an area label made of the city, big-area and
 * small-area names. Tapping the area label opens city selection; on return the chosen values are
 * read from CityManager into three MapBean fields, checked, and shown. Confirming requires a
 * non-blank address, then sends an OrgModifyAreaRequest that carries the city and areas only if
 * one was picked, and hands the returned Org back under "bean_extra".
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyAreaRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.wheel.MapBean;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;

import java.util.List;

/**
 * Description: <修改地址Fragment>
 */
public class OrgModifyAreaFragment extends BaseAttachTitleActivityFragment {

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	private Org bean;
	//地址
	private MapBean<Integer, String> city;
	private MapBean<Integer, String> bigArea;
	private MapBean<Integer, String> smallArea;

	@Override
	public void initActivityTitle(TitleViewHolder titleViewHolder) {
		ViewUtils.getInstance().setVisible(titleViewHolder.iv_nav_left);
		ViewUtils.getInstance()
				.setContent(titleViewHolder.tv_head_title, R.string.title_modify_org_area);
		ViewUtils.getInstance().setVisible(titleViewHolder.iv_nav_right2);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_modify_org_area;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();

		bean = OrgManager.getInstance().getOrg();
	}

	@Override
	protected void initViewDisplay() {
		super.initViewDisplay();

		ViewUtils.getInstance().setContent(viewHolder.edit_modify, bean.getAddress());
		// The names are joined with no separator, so city "A", big area "B" and small area "C"
		// show as "ABC".
		ViewUtils.getInstance().setContent(viewHolder.tv_area,
				bean.getCityName() + bean.getBigAreaName() + bean.getSmallAreaName());
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();

	}

	@Override
	protected void initListener() {
		super.initListener();
		// Only tv_area gets this listener; the address box is edited directly.
		ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.getInstance().toCitySelectionActivity(activity);
			}
		}, viewHolder.tv_area);
	}

	@Override
	public void onActivityResult(
			int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK with request code 16 is handled. The picked values are read from
		// CityManager's current selection, not from the Intent.
		if (resultCode == Activity.RESULT_OK && requestCode == 16) {
			CityManager manager = CityManager.getInstance();
			City selectCity = manager.getSelectedCity();
			Area bigArea = manager.getSelectedBigArea();
			Area smallArea = manager.getSelectedSmallArea();
			// selectCity, bigArea and smallArea are dereferenced directly, so the manager must
			// hold a selection for all three here.
			city = new MapBean<>(selectCity.getId(),
					selectCity.getCityName());
			this.bigArea = new MapBean<>(bigArea.getId(), bigArea.getAreaName());
			this.smallArea = new MapBean<>(smallArea.getId(), smallArea.getAreaName());
			// If any pair is null or has an empty key, a toast is shown and the label is left
			// unchanged.
			if (hasMapBeanError(city) ||
					hasMapBeanError(this.bigArea)
					|| hasMapBeanError(this.smallArea))
				ToastUtil.showMessage(R.string.messege_area_null);
			else
				viewHolder.tv_area.setText(city.getValue() + this.bigArea.getValue() + this.smallArea.getValue());
		}
	}


	/**
	 * 修改地址
	 */
	private void sendModifyArea() {
		new BaseAsyncHttpTask<Org>(activity) {
			@Override
			public void onNormal(Org remote, String responseJson) {
				super.onNormal(remote, responseJson);
				Org bean;
				List<Org> mList;
				// This is the same parsing as the description screen: the first Org in a JSON
				// list, or else the Org the task already parsed.
				mList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Org>>() {
				}.getType());
				if (mList != null && mList.size() > 0)
					bean = mList.get(0);
				else
					bean = remote;

				Intent intent = new Intent();
				intent.putExtra("bean_extra", bean);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}.send(getOrgModifyAreaRequest());
	}

	/**
	 * The request carries the org id, the trimmed address text and, once picked, the city and
	 * areas.
	 */
	private RequestBean getOrgModifyAreaRequest() {
		OrgModifyAreaRequest request = new OrgModifyAreaRequest();
		request.setOrgId(bean.getId());
		// The address is trimmed here, which matches the blank check in onRight2Click.
		request.setAddress(viewHolder.edit_modify.getText().toString().trim());
		// A non-null city means bigArea and smallArea are set too, because the three are only ever
		// assigned together.
		if (city != null) {
			request.setCityId(city.getKey());
			request.setCityName(city.getValue());
			request.setBigAreaId(bigArea.getKey());
			request.setBigAreaName(bigArea.getValue());
			request.setSmallAreaId(smallArea.getKey());
			request.setSmallAreaName(smallArea.getValue());
		}
		return request;
	}

	private boolean hasMapBeanError(MapBean<Integer, String> mapBean) {
		// Whether the Integer key is empty is decided by EmptyUtils.isEmpty.
		return (mapBean == null) || EmptyUtils.isEmpty(mapBean.getKey());
	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		// Only the address is required. The city and area part of the request is optional.
		if (viewHolder.edit_modify.getText() == null
				|| viewHolder.edit_modify.getText().toString().trim().equals(""))//校验
			ToastUtil.showMessage(R.string.messege_org_area_null);
		else
			sendModifyArea();
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	class FragmentViewHolder implements UnMixable {
		EditText edit_modify;
		TextView tv_area;
	}

}
