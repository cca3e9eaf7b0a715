/*
 * Shows one organisation's profile and its course list, for the organisation whose id arrives in
 * the launching intent. initDataBeforeView reads that id and a course id. initViewDisplayBody
 * sends the detail request, and its callback fills the title, the cover image, the optional text
 * rows, the phone button and the teacher grid. Only after that does it send a second request for
 * the courses. Blank text fields hide their rows, and a null organisation or one with a negative
 * id swaps the detail panel for the empty-state panel.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.request.CourseCallLogRequest;
import com.hzy.android.lxj.module.common.bean.request.OrgCourseListRequest;
import com.hzy.android.lxj.module.common.bean.request.OrgDetailRequest;
import com.hzy.android.lxj.module.common.ui.adapter.OrgCourseListAdapter;
import com.hzy.android.lxj.module.common.ui.adapter.OrgTeacherHeadAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ImageLoaderUtil;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;
import com.hzy.android.lxj.toolkit.widget.MyNoScrollGridView;
import com.hzy.android.lxj.toolkit.widget.NoScrollListView;

import java.util.List;

public class OrgDetailActivity extends BaseTitleActivity {
	private ActivityViewHolder viewHolder = new ActivityViewHolder();
	private int mOrgId;
	private int mCourseId;
	@Override
	protected int getLayoutResId() {
		return R.layout.org_detail;
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}

	@Override
	protected void initDataBeforeView() {
		// Both extras default to 0 when absent, so a missing id still sends requests for
		// organisation 0 and logs calls against course 0.
		mOrgId = getIntent().getIntExtra("id_extra", 0);
		mCourseId = getIntent().getIntExtra("id2_extra", 0);

	}
	@Override
	protected void initViewDisplayHead() {
		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewDisplayBody() {
		super.initViewDisplayBody();
		new BaseAsyncHttpTask<Org>(activity) {
			@Override
			public void onNormal(Org org, String s) {
				super.onNormal(org, s);
 				// The raw body s is parsed again as a JSON list of Org. When that list has at
 				// least one element, its first element replaces the bean the task passed in;
 				// otherwise the passed bean is kept.
 				List<Org> resultList = GSONUtil.gson.fromJson(s, new TypeToken<List<Org>>() {}.getType());
				if (resultList != null && resultList.size()>0) {
					org = resultList.get(0);
				}
				// An id of 0 passes this check; only a null bean or a negative id leads to the
				// empty-state branch.
				if (org!=null&&org.getId()>=0) {
					viewHolder.tv_head_title.setText(org.getName());
					// urls is final so the click listener below can capture it. Only urls[0] is
					// displayed, but the image browser receives the whole array and opens at index
					// 0.
					final String []urls  = StringSplitUtils.getSplitString(org.getImgs());
					if(urls!=null&&urls.length>0) {
						ImageLoaderUtil.getInstance().showImageWithDefault(urls[0], viewHolder.org_imgs, R.drawable.imagedefault);
					}
					viewHolder.org_imgs.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							IntentUtil.getInstance().toImageBrowser(activity, 0 , urls);
						}
					});
					viewHolder.org_detail_null.setVisibility(View.GONE);
					viewHolder.org_detail_show.setVisibility(View.VISIBLE);
					if(org.getAddress()!=null&&!"".equals(org.getAddress())){
						viewHolder.org_area.setVisibility(View.VISIBLE);
						viewHolder.org_area.setText("地址："+org.getAddress());
					}else{
						viewHolder.org_area.setVisibility(View.GONE);
					}
					if(org.getTeachingidea()!=null&&!"".equals(org.getTeachingidea())){
						viewHolder.org_teachingidea.setVisibility(View.VISIBLE);
						viewHolder.org_teachingidea.setText("教学理念："+org.getTeachingidea());
					}else{
						viewHolder.org_teachingidea.setVisibility(View.GONE);
					}
					if(org.getDescript()!=null&&!"".equals(org.getDescript())){
						viewHolder.org_descript.setVisibility(View.VISIBLE);
						viewHolder.org_descript.setText("简介："+org.getDescript());
					}else{
						viewHolder.org_descript.setVisibility(View.GONE);
					}

					if(org.getContactsPhone()!=null&&!"".equals(org.getContactsPhone())){
						// org was reassigned above, so it is not effectively final; this copy is
						// what the anonymous listener captures.
						final Org finalOrg = org;
						viewHolder.call_phone.setVisibility(View.VISIBLE);
						viewHolder.org_phone.setVisibility(View.VISIBLE);
						viewHolder.org_phone.setText("联系电话："+org.getContactsPhone());
						viewHolder.call_phone.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								SystemIntentUtils.getInstance().toDial(activity, finalOrg.getContactsPhone());
								// After dialling, a call log is sent keyed by mCourseId, not by
								// the organisation id.
								phoneCallLog();
							}
						});
					}else{
						viewHolder.call_phone.setVisibility(View.GONE);
						viewHolder.org_phone.setVisibility(View.GONE);
					}
					if(org.getFullName()!=null&&!"".equals(org.getFullName())){
						viewHolder.tv_name.setVisibility(View.VISIBLE);
						viewHolder.tv_name.setText(org.getFullName());
					}else{
						viewHolder.tv_name.setVisibility(View.GONE);
					}
					// The grid gets an adapter only when the organisation has at least one
					// teacher; it lays them out five to a row.
					if(org.getTeacherInfoList()!=null&&org.getTeacherInfoList().size()>0) {
						OrgTeacherHeadAdapter adapter = new OrgTeacherHeadAdapter(activity,org.getTeacherInfoList());
						viewHolder.teacher_head.setAdapter(adapter);
						viewHolder.teacher_head.setNumColumns(5);
						viewHolder.teacher_head.setSelector(new ColorDrawable(Color.TRANSPARENT));//取消GirdView中Item选中时默认的背景色
					}
					// The course request is nested in the detail callback, so courses are fetched
					// only for an organisation that passed the check above, and the empty-state
					// page never shows a course section.
					new BaseAsyncHttpTask<BaseListResponseBean>(activity){
						@Override
						public void onNormal(BaseListResponseBean baseListResponseBean, String s) {
							super.onNormal(baseListResponseBean, s);
							// The course title is shown only for a non-empty body. The parsed list
							// is kept final because the click listener indexes it by row position.
							if(s!=null&&!"".equals(s)){
								viewHolder.org_course_title.setVisibility(View.VISIBLE);
								final List<Course> resultList = GSONUtil.gson.fromJson(s, new TypeToken<List<Course>>() {}.getType());
								OrgCourseListAdapter adapter = new OrgCourseListAdapter(activity,resultList);
								viewHolder.org_course_listview.setAdapter(adapter);
								viewHolder.org_course_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										IntentUtil.getInstance().toCourseDetail(activity,resultList.get(position).getId(),false);
									}
								});
							}
						}
					}.send(getOrgCourseListRequest(mOrgId));
				}else{
					viewHolder.org_detail_null.setVisibility(View.VISIBLE);
					viewHolder.org_detail_show.setVisibility(View.GONE);
				}

			}
		}.send(getOrgDetailRequest(mOrgId));
	}

	private OrgCourseListRequest getOrgCourseListRequest(int orgid) {
		OrgCourseListRequest requestBean = new OrgCourseListRequest();
		requestBean.setOrgId(orgid);
		return requestBean;
	}

	private OrgDetailRequest getOrgDetailRequest(int orgid) {
		OrgDetailRequest requestBean = new OrgDetailRequest();
		requestBean.setOrgId(orgid);
		return requestBean;
	}

	private  void  phoneCallLog() {
		// The call-log task is built with null rather than the activity, and its result is ignored
		// beyond the base handling.
		new BaseAsyncHttpTask<ResponseBean>(null) {
			@Override
			public void onNormal(ResponseBean baseResponseBean, String s) {
				super.onNormal(baseResponseBean, s);
			}
		}.send(getCourseCallLogRequest());
	}

	private CourseCallLogRequest getCourseCallLogRequest() {
		CourseCallLogRequest request = new CourseCallLogRequest();
		// The id is the course id read from "id2_extra" in initDataBeforeView.
		request.setId(mCourseId);
		return request;
	}

	/**
	 * Adds the body views used above; tv_head_title and iv_nav_left come from TitleViewHolder.
	 */
	class ActivityViewHolder extends TitleViewHolder {
		private ImageView org_imgs;
		private TextView org_area;
		private LinearLayout org_detail_show;
		private LinearLayout  org_detail_null;
		private TextView org_teachingidea ;
		private TextView org_phone ;
		private  TextView call_phone;
		private TextView tv_name;
		private TextView org_descript;
		private MyNoScrollGridView teacher_head;
		private TextView org_course_title;
		private NoScrollListView org_course_listview;
	}
}
