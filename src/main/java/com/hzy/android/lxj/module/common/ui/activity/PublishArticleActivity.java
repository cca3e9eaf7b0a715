/*
 * Composes a post on top of PhotoMainActivity. It sets up the title bar, opens the course list
 * when the course row is tapped, and shows what other screens send back. onActivityResult tells
 * results apart by the GPValues request codes. A returned parent list, read under the "list_extra"
 * key that ParentListActivity writes, is shown in an inline list. A returned course fills in the
 * course name.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.ui.adapter.PublishParentListAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.zallario.show.image.activity.PhotoMainActivity;

import java.util.ArrayList;

public class PublishArticleActivity extends PhotoMainActivity implements View.OnClickListener{

	private ActivityHolder viewHolder = new ActivityHolder();

	@Override
	protected int getLayoutResId() {
		return R.layout.publish_article;
	}

	@Override
	protected UnMixable initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();
		// The title bar is set up here, after the views exist, rather than in a separate head
		// hook.
		viewHolder.tv_head_title.setText("发布学记");
		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
		viewHolder.iv_nav_right2.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initListener() {
		super.initListener();
		viewHolder.weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// The WeChat share box only prints its new state.
				System.out.println("weixin "+ isChecked);
			}
		});

		viewHolder.publish_parent.setOnClickListener(this);
		viewHolder.publish_course.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id; only the course row has a case here.
		switch (v.getId()){
			case R.id.publish_course:
				IntentUtil.getInstance().toCourseList(activity);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class sees every result first, before the request-code checks below.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK  && data != null &&!"".equals(data)) {
			// The two request codes are checked independently, so each result fills only its own
			// view.
			if (requestCode == GPValues.PUBLISH_PARENT_LIST){
				ArrayList<CourseUserInfo> list = (ArrayList<CourseUserInfo>) data.getSerializableExtra("list_extra");
				if (list != null) {
					for(int i=0;i<list.size();i++){
						System.out.println("---"+list.get(i).getParentName());
					}
					// Each returned list gets a new adapter that replaces any earlier one. The
					// third argument is false here, where ParentListActivity passes true.
					PublishParentListAdapter adapter = new PublishParentListAdapter(list,activity,false);
					viewHolder.publish_parent_list.setVisibility(View.VISIBLE);
					viewHolder.publish_parent_list.setAdapter(adapter);
				}
			}
			if (requestCode == GPValues.PUBLISH_COURSE_LIST){
				Course bean = (Course) data.getSerializableExtra("bean_extra");
				if (bean != null) {
					viewHolder.course_name.setText(bean.getCoursename());
				}
			}
		}
	}

	/**
	 * Adds the share boxes, the parent and course rows, the returned parent list and the course
	 * name to the inherited title views.
	 */
	private class ActivityHolder extends TitleViewHolder {
        private CheckBox sina;
		private CheckBox weixin ;
		private CheckBox pengyouquan;
		private CheckBox qq;
		private LinearLayout publish_parent;
		private  LinearLayout publish_course;
		private ListView publish_parent_list;
		private  TextView course_name;
	}
}
