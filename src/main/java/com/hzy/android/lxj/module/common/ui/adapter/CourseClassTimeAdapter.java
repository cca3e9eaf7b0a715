/*
 * Lists a course's class times as rows showing weekday and time, each with a delete icon. The base
 * adapter gets the single row layout and holder whatever the view type, and each bind attaches a
 * fresh click listener that passes that row's position to the inherited remove method.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.InjectView;

/**
 * 课程上课时间列表
 * 
 */
public class CourseClassTimeAdapter extends AbstractAdapterForAddHead {
	private List<CourseClassTime> data = new ArrayList<CourseClassTime>();
	
	public CourseClassTimeAdapter(Context context, List list) {
		super(context, list);
		this.data = list;
	}
	
	class CourseClassTimeViewHolder extends BaseAdapterViewHolder<CourseClassTime> {
		@InjectView(R.id.class_week) TextView class_week;
		@InjectView(R.id.class_time) TextView class_time;
		@InjectView(R.id.time_delete) ImageView time_delete;
		
		@Override
		public void setData(final CourseClassTime bean, final int position) {
			class_week.setText(bean.getWeek());
			class_time.setText(bean.getTime());
			
			// A new listener replaces the old one on every bind, so a recycled row's icon acts on
			// the position it was last bound to, not the one its view was first created for.
			time_delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					remove(position);
				}
			});
		}
	}
	
	@Override
	protected BaseAdapterViewHolder getItemViewHolder(int itemViewType) {
		return new CourseClassTimeViewHolder();
	}

	@Override
	protected int getItemViewLayout(int itemViewType) {
		return R.layout.course_class_time_list_item;
	}
}
