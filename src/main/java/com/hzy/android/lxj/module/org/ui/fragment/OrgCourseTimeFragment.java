/*
 * Screen that holds the class times of a course. It is started with an optional "list_extra" list
 * and returns the edited list under the same key. Times are added by opening the add-time screen,
 * either from the right title button or at once when the list starts empty. Each returned
 * CourseClassTime is appended and the adapter refreshed. Back, or a result that carries no data,
 * finishes with RESULT_OK and the list.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.ui.adapter.CourseClassTimeAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.ArrayList;

public class OrgCourseTimeFragment extends BaseTitleActivity {

	private ArrayList<CourseClassTime> mList;
	/** 适配器 */
	private CourseClassTimeAdapter adapter;

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_org_course_time;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();

		// The list is edited in place, and this same object is later returned under "list_extra".
		mList = (ArrayList<CourseClassTime>) activity.getIntent().getSerializableExtra("list_extra");
		// Without a list passed in, added times go into a new one.
		if (mList == null) {
			mList = new ArrayList<CourseClassTime>();
		}
	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();

		// The adapter wraps mList itself, so rows appear by appending to mList and calling
		// notifyDataSetChanged.
		adapter = new CourseClassTimeAdapter(activity, mList);
		viewHolder.list_class_time.setAdapter(adapter);

		// An empty list opens the add-time screen straight away.
		if (mList == null || mList.size() < 1)
			IntentUtil.getInstance().toOrgAddCourseClassTimeFragment(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A result is handled when either resultCode is RESULT_OK or requestCode equals
		// GPValues.TO_EDIT.
		if (resultCode == Activity.RESULT_OK || requestCode == GPValues.TO_EDIT) {

			// A null Intent, which the add-time screen sends on back, closes this screen too and
			// returns the list so far.
			if (data == null)
				backToCourse();
			else {
				CourseClassTime bean = (CourseClassTime) data.getSerializableExtra("bean_extra");
				mList.add(bean);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		IntentUtil.getInstance().toOrgAddCourseClassTimeFragment(activity);
	}

	@Override
	public void onBackClick(View view) {
		backToCourse();
	}

	@Override
	public void onBackPressed() {
		backToCourse();
	}

	public void backToCourse() {
		Intent intent = new Intent();
		// The list travels as a Serializable extra under the same key it arrived with.
		intent.putExtra("list_extra", mList);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initViewDisplayHead() {
		ViewUtils.getInstance().setVisible(viewHolder.iv_nav_left);
		ViewUtils.getInstance()
				.setContent(viewHolder.tv_head_title, R.string.course_class_time);
		ViewUtils.getInstance().setVisible(viewHolder.iv_nav_right2);
		ViewUtils.getInstance()
				.setImageResource(viewHolder.iv_nav_right2, R.drawable.btn_nav_add_selector);
	}

	class FragmentViewHolder extends TitleViewHolder {
		ListView list_class_time;
	}
}
