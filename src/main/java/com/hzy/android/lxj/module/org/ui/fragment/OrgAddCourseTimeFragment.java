/*
 * Screen for picking one class time: a set of weekdays plus a start–end clock range, returned to
 * the caller as a CourseClassTime. Three clickable rows (weekdays, weekend, and custom through a
 * dialog) act as one single-choice group by toggling all three checkboxes and writing the week
 * label. Four wheel pickers feed the from/to hour and minute fields, and every wheel change
 * rebuilds the time label from all four. Confirming with the right title button reads both labels
 * back into the bean, so the labels are what gets returned. Back finishes with RESULT_OK but no
 * data.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.ui.dialog.CourseConfirmDialog;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyWheelView;
import com.hzy.android.lxj.toolkit.widget.wheel.SimpleWheelAdapter;
import com.hzy.android.lxj.toolkit.widget.wheel.TosAdapterView;
import com.hzy.android.lxj.toolkit.widget.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class OrgAddCourseTimeFragment extends BaseTitleActivity implements
		View.OnClickListener {

	private List<CourseClassTime> mList;

	private FragmentViewHolder viewHolder = new FragmentViewHolder();

	/**
	 * Current wheel values as two-digit strings. All four start at "00" and each listener replaces
	 * only one, so the time label always combines the latest value of each.
	 */
	private String from_hour = "00";
	private String from_min = "00";
	private String to_hour = "00";
	private String to_min = "00";

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_org_add_course_time;
	}

	@Override
	protected void initDataBeforeView() {
		super.initDataBeforeView();

	}

	@Override
	protected void initDataAfterView() {
		super.initDataAfterView();

		// Only the checkbox is preset here. The week label is written only in onClick, so until a
		// row is tapped or the dialog is confirmed it holds whatever the layout gives it.
		viewHolder.check_time_weekday.setChecked(true);
		viewHolder.layout_time.setBackgroundColor(activity.getResources()
				.getColor(R.color.white));

		// The wheels are filled with their items before the selection listeners below are
		// attached.
		initHourWheel(activity, viewHolder.wheel_from_hour);
		initMinWheel(activity, viewHolder.wheel_from_min);
		initHourWheel(activity, viewHolder.wheel_to_hour);
		initMinWheel(activity, viewHolder.wheel_to_min);

		// The four listeners differ only in which field they update. Each rebuilds the label as
		// from_hour:from_min-to_hour:to_min, so picking 08 and 30 on the start wheels and 10 and
		// 00 on the end wheels gives "08:30-10:00".
		viewHolder.wheel_from_hour
				.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							TosAdapterView<?> parent, View view, int position,
							long id) {
						// The adapter items are the strings built by initHourWheel and
						// initMinWheel, so this cast holds.
						String text = (String) parent
								.getItemAtPosition(position);
						from_hour = text;
						viewHolder.time.setText(from_hour + ":" + from_min +
								"-" + to_hour + ":" + to_min);
					}

					@Override
					public void onNothingSelected(TosAdapterView<?> parent) {

					}
				});
		viewHolder.wheel_from_min
				.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							TosAdapterView<?> parent, View view, int position,
							long id) {
						String text = (String) parent
								.getItemAtPosition(position);
						from_min = text;
						viewHolder.time.setText(from_hour + ":" + from_min +
								"-" + to_hour + ":" + to_min);
					}

					@Override
					public void onNothingSelected(TosAdapterView<?> parent) {

					}
				});
		viewHolder.wheel_to_hour
				.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							TosAdapterView<?> parent, View view, int position,
							long id) {
						String text = (String) parent
								.getItemAtPosition(position);
						to_hour = text;
						viewHolder.time.setText(from_hour + ":" + from_min +
								"-" + to_hour + ":" + to_min);
					}

					@Override
					public void onNothingSelected(TosAdapterView<?> parent) {

					}
				});
		viewHolder.wheel_to_min
				.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(
							TosAdapterView<?> parent, View view, int position,
							long id) {
						String text = (String) parent
								.getItemAtPosition(position);
						to_min = text;
						viewHolder.time.setText(from_hour + ":" + from_min +
								"-" + to_hour + ":" + to_min);
					}

					@Override
					public void onNothingSelected(TosAdapterView<?> parent) {

					}
				});
	}

	@Override
	protected void initListener() {
		super.initListener();

		// The whole row takes the click, not the checkbox; onClick then sets all three checkboxes
		// itself.
		viewHolder.layout_time_weekday.setOnClickListener(this);
		viewHolder.layout_time_weekend.setOnClickListener(this);
		viewHolder.layout_time_custom.setOnClickListener(this);
	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		// Only an empty week label is refused. The time label is not checked and is returned as it
		// stands.
		if (viewHolder.week.getText().toString().equals(""))
			ToastUtil.showMessage("请选择星期");
		else {
			Intent intent = new Intent();
			CourseClassTime bean = new CourseClassTime();
			bean.setWeek(viewHolder.week.getText().toString());
			bean.setTime(viewHolder.time.getText().toString());
			// "bean_extra" is the key OrgCourseTimeFragment.onActivityResult reads to append the
			// new time to its list.
			intent.putExtra("bean_extra", bean);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public void onBackClick(View view) {
		backToCourseTime();
	}

	@Override
	public void onBackPressed() {
		backToCourseTime();
	}

	public void backToCourseTime() {
		// RESULT_OK with no Intent. OrgCourseTimeFragment.onActivityResult answers a RESULT_OK
		// with null data by finishing itself as well and handing back its list.
		activity.setResult(Activity.RESULT_OK);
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
				.setContent(viewHolder.tv_head_title, R.string.choose_course_class_time);
		ViewUtils.getInstance().setVisible(viewHolder.iv_nav_right2);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The weekday and weekend rows set the label at once and leave only their own box
			// checked.
			case R.id.layout_time_weekday:
				viewHolder.week.setText("周一至周五");
				viewHolder.check_time_weekday.setChecked(true);
				viewHolder.check_time_weekend.setChecked(false);
				viewHolder.check_time_custom.setChecked(false);
				break;
			case R.id.layout_time_weekend:
				viewHolder.week.setText("周六日");
				viewHolder.check_time_weekday.setChecked(false);
				viewHolder.check_time_weekend.setChecked(true);
				viewHolder.check_time_custom.setChecked(false);
				break;
			// For the custom row, the label and checkboxes keep the previous choice until the
			// dialog's confirm listener runs.
			case R.id.layout_time_custom:
				final CourseConfirmDialog dialog = new CourseConfirmDialog(activity, CourseConfirmDialog.TYPE_DIALOG_WEEK);
				dialog.show();
				dialog.setCustomerTitle(activity.getString(R.string.choose_course_class_time));
				dialog.setConfirmClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The week text comes from the dialog's own selection, and is read before
						// the dialog is dismissed.
						viewHolder.week.setText(dialog.getCourseWeek());
						dialog.dismiss();
						viewHolder.check_time_weekday.setChecked(false);
						viewHolder.check_time_weekend.setChecked(false);
						viewHolder.check_time_custom.setChecked(true);
					}
				});
				break;
		}
	}

	class FragmentViewHolder extends TitleViewHolder {
		LinearLayout layout_time_weekday;
		CheckBox check_time_weekday;
		TextView time_weekday;
		LinearLayout layout_time_weekend;
		CheckBox check_time_weekend;
		TextView time_weekend;
		LinearLayout layout_time_custom;
		CheckBox check_time_custom;
		TextView time_custom;

		TextView week;
		LinearLayout layout_time;
		MyWheelView wheel_from_hour;
		TextView time;
		MyWheelView wheel_from_min;
		MyWheelView wheel_to_hour;
		MyWheelView wheel_to_min;
	}

	private void initHourWheel(BaseActivity activity, WheelView wheel_hour) {
		List<String> choiceList = new LinkedList<>();
		// The inclusive bound gives 25 entries, "00" through "24". %02d pads single digits, so 7
		// becomes "07".
		for (int i = 0; i <= 24; i++) {
			choiceList.add(String.format("%02d", i));
		}
		SimpleWheelAdapter wheelAdapter = new SimpleWheelAdapter(activity, choiceList);
		wheel_hour.setAdapter(wheelAdapter);
		// Position 0 is "00", which matches the field defaults.
		wheel_hour.setSelection(0);
	}

	private void initMinWheel(BaseActivity activity, WheelView wheel_min) {
		List<String> chooseList = new LinkedList<>();
		// 60 entries, "00" through "59", padded the same way.
		for (int i = 0; i <= 59; i++) {
			chooseList.add(String.format("%02d", i));
		}
		SimpleWheelAdapter wheelAdapter = new SimpleWheelAdapter(activity, chooseList);
		wheel_min.setAdapter(wheelAdapter);
		wheel_min.setSelection(0);
	}
}
