/*
 * Shared base for home screens: binds a pager with pages 0 to 3 to five bottom tabs, where four
 * tabs switch pages and the photo tab opens a multi-photo picker whose results come back through
 * onActivityResult. Each time the activity starts it fetches the current user's info, merges it
 * into AccountManager and refreshes the unread-message badge. refreshMsg lowers that badge locally
 * after messages are read. Subclasses supply the fragments and indicators through the pager-tab
 * base.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.module.common.async.http.UserInfoHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.UserInfoRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;
import com.zallario.show.image.activity.HomeMultiPhotoManager;

import java.util.List;

/**
 * 首页共用部分
 */

public abstract class AbstractHomeActivity extends AbstractPagerTabActivity implements View.OnClickListener {
	
	protected ActivityViewHolder viewHolder = new ActivityViewHolder();
	
	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}
	
	protected MyViewPager getViewPager(){
		return viewHolder.pager;
	}
	
	@Override
	protected void initViewDisplay() {
		super.initViewDisplay();
		// Keeps up to four pages on each side of the current one alive, so with pages 0 to 3 no
		// tab fragment is destroyed when switching tabs.
		viewHolder.pager.setOffscreenPageLimit(4);
	}

	@Override
	protected void initListener() {
		super.initListener();
		// The square tab starts selected to match page 0.
		viewHolder.tab_square.setSelected(true);
		viewHolder.tab_square.setOnClickListener(this);
		viewHolder.tab_article.setOnClickListener(this);
		viewHolder.tab_msg.setOnClickListener(this);
		viewHolder.tab_more.setOnClickListener(this);
		viewHolder.tab_photo.setOnClickListener(this);
	}
	
	/**
	 * Held in a field so onActivityResult can hand the picker's result back to the same manager;
	 * null until the photo tab is first clicked.
	 */
	HomeMultiPhotoManager homeMultiPhotoManager;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_square:
			pagerUtils.onTabSelected(0);
			break;
		case R.id.tab_article:
			pagerUtils.onTabSelected(1);
			break;
			
		// Creates a fresh manager on every click, replacing the previous one, and leaves the pager
		// on its current page.
		case R.id.tab_photo: //选取多张图片
			homeMultiPhotoManager = new HomeMultiPhotoManager(activity);
			homeMultiPhotoManager.showSelectionDialog();
			break;
			
		case R.id.tab_msg:
			pagerUtils.onTabSelected(2);
			break;
		case R.id.tab_more:
			pagerUtils.onTabSelected(3);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so returning to the home screen re-reads user info and the unread
		// count.
		refreshUserInfo();
	}
	
	public void refreshUserInfo() {
		new UserInfoHttpTask(){

			@Override
			public void onNormal(User data, String responseJson) {
				super.onNormal(data, responseJson);
				// The callback's data argument is replaced by the first element of the response
				// parsed as a list of users, when that list is non-empty.
				List<User> resultList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<User>>(){}.getType());
				if(resultList != null && resultList.size() > 0){
					data = resultList.get(0);
				}
				
				// Keeps the user type already held by AccountManager instead of the server's
				// value, then saves the user and redraws the unread badge.
				data.setUsertype(AccountManager.getInstance().getUser().getUsertype());
				AccountManager.getInstance().save(data);
				AccountManager.getInstance().refreshMsgCount(viewHolder.tv_msg_unread_count);
			}
		}.send(getUserInfoRequest());
	}
	
	private RequestBean getUserInfoRequest() {
		UserInfoRequest request = new UserInfoRequest();
		request.setUserid(AccountManager.getInstance().getUserId());
		request.setRoleId(AccountManager.getInstance().getUser().getUsertype());
		return request;
	}

	public void refreshMsg(int size){
		User user = AccountManager.getInstance().getUser();
		// Subtracts the number of messages just read; e.g. 5 unread and size 2 leaves 3, which is
		// saved before the badge is redrawn.
		user.setUnreadMsg(user.getUnreadMsg() - size);
		AccountManager.getInstance().save(user);
		AccountManager.getInstance().refreshMsgCount(viewHolder.tv_msg_unread_count);
	}
	
	public class ActivityViewHolder implements UnMixable {
		public MyViewPager pager;
		public View tab_square, tab_article, tab_msg, tab_more, tab_square_line, tab_photo;
		public LinearLayout ly_indicator_container;
		public TextView tv_msg_unread_count;

		protected ActivityViewHolder() {}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only forwarded once the photo tab has created a manager.
		if(homeMultiPhotoManager != null) //发布图文照片，选择多张图片
			homeMultiPhotoManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		Utils.back2Exit();
	}
}
