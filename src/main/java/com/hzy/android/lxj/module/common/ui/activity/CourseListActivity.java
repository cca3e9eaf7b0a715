/*
 * Course picker: fetches the courses for the current user's id and role, stores them in
 * CourseListManager, shows one label per course in a flow layout, and returns the tapped course as
 * an OK result under bean_extra before finishing. The right-hand title button returns whichever
 * course mCourse holds at that moment, in the same way.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.LabelBean;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.CourseListOfRoleRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.LabelUtil;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.FlowLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 
* 此类描述的是：选择课程列表，选中课程后返回
 */
public class CourseListActivity extends BaseTitleActivity{

	/**
	 * Filled from the response; when already non-empty at body setup, the labels are shown without
	 * a request.
	 */
	List<Course> list;
	
	/**
	 * Last course chosen by a label click; null until a click matches a course id.
	 */
	Course mCourse;
	
	private CourseViewHolder viewHolder = new CourseViewHolder();
	
	@Override
	protected int getLayoutResId() {
		return R.layout.publish_course_list;
	}
	
	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}
	
	@Override
	protected void initViewDisplayHead() {
		viewHolder.tv_head_title.setText("选择课程");
		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewDisplayBody() {
		super.initViewDisplayBody();
		if(list != null && list.size() > 0){
			chooseCourse();
		}else{
			new BaseAsyncHttpTask<BaseListResponseBean>(activity) {

				@SuppressWarnings("unchecked")
				@Override
				public void onNormal(BaseListResponseBean data, String responseJson) {
					super.onNormal(data, responseJson);
					// The response is parsed directly as a list of courses; the typed data
					// argument is not used.
					list = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Course>>(){}.getType());
					CourseListManager.getInstance().setmCourses(list);
					chooseCourse();
				}
			}.send(getRequest());
		}

		
	}
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void chooseCourse(){

		
		LabelUtil.getInstance().showLabels(activity, generateProjectLabels(), viewHolder.fl_project,
				new View.OnClickListener() {

					public void onClick(View v) {
						// Each label's tag is compared with every course id and the last match
						// wins; without a match mCourse keeps its earlier value.
						for(Course c : list){
							if(v.getTag().equals(c.getId())){
								mCourse = c;
							}
						}
						// The result reuses the intent that launched this activity, with the
						// chosen course added as an extra.
						Intent intent = activity.getIntent();
						intent.putExtra("bean_extra", mCourse);
						activity.setResult(Activity.RESULT_OK, intent);
						activity.finish();
					}
				});
	}
	
	/**
	 * 生成课程标签
	 */
	private List<LabelBean> generateProjectLabels() {
		// Returns null, not an empty list, when there are no courses; otherwise one label per
		// course carrying its id and name, in list order.
		List<LabelBean> labelBeans = null;
		if (EmptyUtils.isEmpty(list)) {
			return labelBeans;
		}
		labelBeans = new LinkedList<LabelBean>();
		for (Course projectBean : list) {
			LabelBean labelBean = new LabelBean();
			labelBean.setId(projectBean.getId());
			labelBean.setName(projectBean.getCoursename());
			labelBeans.add(labelBean);
		}
		return labelBeans;
	}

	class CourseViewHolder extends TitleViewHolder{
		public FlowLayout fl_project;
	}
	protected CourseListOfRoleRequest getRequest() {
		CourseListOfRoleRequest request = new CourseListOfRoleRequest();
		// User id and role come from the user stored in AccountManager.
		User user = AccountManager.getInstance().getUser();
		request.setUserid(user.getUserid());
		request.setRoleid(user.getUsertype());
		return request;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void initListener() {
		super.initListener();

		
	}

	@Override
	public void onRight2Click(View v) {
		super.onRight2Click(v);
		Intent intent = activity.getIntent();
		intent.putExtra("bean_extra", mCourse);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
