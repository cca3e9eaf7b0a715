/*
 * Lets the user pick parents from a course's parent list and hands the picks back to the caller.
 * The list comes from the Course serialized under "bean_extra". Selection state is split three
 * ways: a static map in PublishParentListAdapter keyed by row position, and this activity's
 * selectList and checkNum. The select-all box and row taps keep all three in step. The second
 * right title button returns selectList under "list_extra" with RESULT_OK and finishes.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.ui.adapter.PublishParentListAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParentListActivity extends BaseTitleActivity {

	private ParentViewHolder viewHolder = new ParentViewHolder();

	@Override
	protected int getLayoutResId() {
		return R.layout.parent_list;
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initViewDisplayHead() {
		viewHolder.tv_head_title.setText("班级通讯录");
		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
		viewHolder.iv_nav_right2.setVisibility(View.VISIBLE);
	}
	/**
	 * Compared against list.size() to decide whether the select-all box should be checked.
	 */
	private int checkNum; // 记录选中的条目数量
	private List<CourseUserInfo> list;
	private List<CourseUserInfo> selectList = new ArrayList<>();
	private PublishParentListAdapter mAdapter;

	@Override
	protected void initViewDisplayBody() {
		super.initViewDisplayBody();
		Course bean = (Course) getIntent().getSerializableExtra("bean_extra");
		// If the extra is missing, list stays null, no adapter is set, and the select-all listener
		// returns early.
		if(bean!=null&&!"".equals(bean)) {
			list = bean.getCourseParentInfoList();
		}
		if (list != null) {
			mAdapter = new PublishParentListAdapter(list, this,true);
			viewHolder.lv.setAdapter(mAdapter);
		}
	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		Intent intent = activity.getIntent();
		// This reuses the intent that started the activity, so its original extras, including
		// "bean_extra", go back to the caller too.
		intent.putExtra("list_extra", (Serializable) selectList);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected void initListener() {
		super.initListener();
		viewHolder.bt_selectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// With no parent list there is nothing to select.
				if (list == null) {
					return;
				}
				// selectList is cleared before adding every row, so selecting all never leaves
				// duplicates.
				if (isChecked) {
					// 遍历list的长度，将MyAdapter中的map值全部设为true
					for (int i = 0; i < list.size(); i++) {
						PublishParentListAdapter.getIsSelected().put(i, true);
					}
					// 数量设为list的长度
					checkNum = list.size();
					selectList.clear();
					selectList.addAll(list);
					// 刷新listview的显示
					dataChanged();
				} else {
					// 只有全部被选取时才全部取消
					if (checkNum == list.size()) {
						for (int i = 0; i < list.size(); i++) {
							if (PublishParentListAdapter.getIsSelected().get(i)) {
								PublishParentListAdapter.getIsSelected().put(i, false); // 遍历一遍，全部设为false
								checkNum--;
							}
						}
						selectList.clear();
						// 刷新listview的显示
						dataChanged();
					}
				}
			}
		});
		viewHolder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Relies on the adapter storing its ViewHolder as each row view's tag.
				PublishParentListAdapter.ViewHolder vh = (PublishParentListAdapter.ViewHolder) view.getTag();
				// 改变CheckBox的状态
				vh.cb.toggle();
				// 将CheckBox的选中状况记录下来
				PublishParentListAdapter.getIsSelected().put(position, vh.cb.isChecked());
				// 调整选定条目
				if (vh.cb.isChecked() == true) {
					selectList.add(list.get(position));
					checkNum++;
					if (checkNum == list.size()) {
						// setChecked(true) fires the select-all listener, which marks every row,
						// resets checkNum to the list size and rebuilds selectList in list order.
						viewHolder.bt_selectall.setChecked(true);
					}

				} else {
					selectList.remove(list.get(position));
					// 数量减一
					checkNum--;
					if (checkNum != list.size()) {
						viewHolder.bt_selectall.setChecked(false);
					}
				}

			}
		});
	}

	/**
	 * Called only after the list null check, so mAdapter has been created.
	 */
	private void dataChanged() {
		// 通知listView刷新
		mAdapter.notifyDataSetChanged();
	}
	class ParentViewHolder extends TitleViewHolder {
		private CheckBox bt_selectall;

		private ListView lv;
	}
}
