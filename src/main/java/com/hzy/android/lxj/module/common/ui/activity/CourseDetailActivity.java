/*
 * Course detail screen: reads a course id and a flag from the launching intent, requests that
 * course once the body is built, and fills the view from the first course in the response. Missing
 * data or a failed request switches to an empty panel. Otherwise it shows an optional video cover,
 * an image grid, price, organization, introduction, a two-column grid of optional facts that open
 * a dialog when tapped, an optional link to the organization and the class-time schedule built by
 * setClassTime.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseGridInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.request.CourseDetailRequest;
import com.hzy.android.lxj.module.common.ui.adapter.CourseInfoAdapter;
import com.hzy.android.lxj.module.common.ui.dialog.InfoDialog;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyNoScrollGridView;
import com.brirovio.image.GridImageUtils;
import com.brirovio.image.NoScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
* 此类描述的是：报读课程详情
 */
public class CourseDetailActivity extends BaseTitleActivity{

	/**
	 * 课程id
	 */
	private int mCourseId;

	/**
	 * 是否拥有跳转到机构权限
	 */
	private boolean mIsCanClick;
	
	private ActivityViewHolder viewHolder = new ActivityViewHolder();
	
	@Override
	protected int getLayoutResId() {
		return R.layout.course_detail;
	}

	@Override
	protected TitleViewHolder initViewHolder() {
		return viewHolder;
	}
	
	@Override
	protected void initDataBeforeView() {
		// Defaults are id 0 when the extra is absent, and false for the organization-link flag,
		// which hides the link.
		mCourseId = getIntent().getIntExtra("id_extra", 0);
		mIsCanClick  = getIntent().getBooleanExtra("boolean_extra",false);
	}
	
	@Override
	protected void initViewDisplayHead() {		
		viewHolder.tv_head_title.setText("课程详情");

		viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initViewDisplayBody() {
		super.initViewDisplayBody();
		new BaseAsyncHttpTask<Course>(activity) {

			@Override
			public void onNormal(Course data, String responseJson) {
				super.onNormal(data, responseJson);
				// The response is re-parsed as a list of courses and only its first element is
				// used; the typed data argument is not read.
				Course course = null;
				List<Course> resultList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Course>>(){}.getType());
				if (resultList != null && resultList.size() > 0) {
					course = resultList.get(0);
				}

				 // An empty list or a negative id counts as no course: the empty panel replaces
				 // the content and nothing else is filled in.
				 if(course == null || course.getId() < 0){
					 viewHolder.course_detail_null.setVisibility(View.VISIBLE);
					 viewHolder.course_detail_show.setVisibility(View.GONE);
					 return;
				}

				viewHolder.course_detail_null.setVisibility(View.GONE);
				viewHolder.course_detail_show.setVisibility(View.VISIBLE);
				viewHolder.course_detail_show.setBackgroundColor(activity.getResources().getColor(R.color.white));

				final List<ImgVideo> videos = course.getVideos();
				// Only the first video is used; without videos the video layout is left untouched.
				if(videos != null && videos.size() > 0){
					viewHolder.layout_vedio.setVisibility(View.VISIBLE);
					int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
					// The cover is as wide as the screen and half as tall, e.g. a 1080 px wide
					// screen gives a 1080 by 540 cover.
					int screenHeight = screenWidth/2;
					viewHolder.iv_vedio.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
					ViewUtils.getInstance().setContent(viewHolder.iv_vedio, videos.get(0).getImageUrl());
					viewHolder.iv_vedio.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							IntentUtil.getInstance().toVideoPlayActivity(activity,null,videos.get(0));
						}
					});
				}
				// Images are passed to GridImageUtils as the raw string; null or empty skips the
				// grid.
				if (course.getImgs() != null && !"".equals(course.getImgs())) {

					GridImageUtils.showGridImages(viewHolder.gridView,course.getImgs(),activity);
				}
				viewHolder.course_name.setText(course.getCoursename());
				// Price is prefixed with ￥ and hidden when null or empty.
				if(course.getPrice() != null && !"".equals(course.getPrice())){
					viewHolder.course_price.setVisibility(View.VISIBLE);
					viewHolder.course_price.setText("￥"+course.getPrice());
				}else{
					viewHolder.course_price.setVisibility(View.GONE);
				}

				viewHolder.org_name.setText(course.getOrganizeName());
				viewHolder.course_introduce.setText(course.getCourseintroduce());
				// Final because the item click listener reads it. Entries are appended only for
				// non-empty fields, in the order teacher, course type, age range, class number, so
				// the grid holds 0 to 4 cells.
				final List<CourseGridInfo> list = new ArrayList<>();
				if(course.getTeachername() != null && !"".equals(course.getTeachername())){
					CourseGridInfo courseGridInfo = new CourseGridInfo();
					courseGridInfo.setName("任课老师");
					courseGridInfo.setValue(course.getTeachername());
					list.add(courseGridInfo);
				}
				if(course.getCourseTypeName() != null && !"".equals(course.getCourseTypeName())){
					CourseGridInfo courseGridInfo = new CourseGridInfo();
					courseGridInfo.setName(activity.getString(R.string.course_class_type));
					courseGridInfo.setValue(course.getCourseTypeName());
					list.add(courseGridInfo);
				}
				if(course.getForAge() != null && !"".equals(course.getForAge())){
					CourseGridInfo courseGridInfo = new CourseGridInfo();
					courseGridInfo.setName(activity.getString(R.string.course_class_for_age));
					courseGridInfo.setValue(course.getForAge());
					list.add(courseGridInfo);
				}
				if(course.getClassNumber() != null && !"".equals(course.getClassNumber())){
					CourseGridInfo courseGridInfo = new CourseGridInfo();
					courseGridInfo.setName(activity.getString(R.string.course_class_number));
					courseGridInfo.setValue(course.getClassNumber());
					list.add(courseGridInfo);
				}
				CourseInfoAdapter courseInfoAdapter = new CourseInfoAdapter(activity,list);
				viewHolder.course_info_grid.setAdapter(courseInfoAdapter);
				viewHolder.course_info_grid.setNumColumns(2);
				// The organization link appears only when the caller passed true for
				// boolean_extra; it opens the organization detail with getIdInOrganize() and the
				// course id.
				if(mIsCanClick){
					viewHolder.to_org.setVisibility(View.VISIBLE);
					final Course finalCourse = course;
					viewHolder.to_org.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							IntentUtil.getInstance().toOrgDetail(activity,finalCourse.getIdInOrganize(),finalCourse.getId());
						}
					});
				}else{
					viewHolder.to_org.setVisibility(View.GONE);
				}

				viewHolder.course_info_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Position indexes list directly, which holds because the adapter was
						// built from the same list; the dialog is shown before its title and
						// message are set.
						CourseGridInfo courseGridInfo = list.get(position);
						InfoDialog infoDialog = new InfoDialog(activity);
						infoDialog.show();
						infoDialog.setCustomerTitle(courseGridInfo.getName());
						infoDialog.setCustomerMessage(courseGridInfo.getValue());
					}
				});
				setClassTime(course.getClassTime());
			}

			@Override
			public void onError(String retCode, String errorInfo) {
				super.onError(retCode, errorInfo);
				viewHolder.course_detail_null.setVisibility(View.VISIBLE);
				viewHolder.course_detail_show.setVisibility(View.GONE);
			}
		}.send(getCourseDetailRequest(mCourseId));
	}
	/**
	 * Builds the schedule text from entries separated by ';', each a week part and a time part
	 * separated by ','. Entries that do not split into exactly two parts are dropped. E.g.
	 * "Mon,9:00;Wed,14:00" gives the four lines Mon, 9:00, Wed, 14:00, with no newline after the
	 * last. Null or empty input returns early and leaves the class-time layout as it was.
	 */
	private void setClassTime(String classTimeString){
		if(classTimeString == null || "".equals(classTimeString)){
			return;
		}
		List<CourseClassTime> timeList = new ArrayList<>();
		String[] times = StringSplitUtils.split(classTimeString, ";");
		for (int i = 0; i < times.length; i++) {
			String[] classtimes = StringSplitUtils.split(times[i], ",");
			if(classtimes == null || classtimes.length != 2){
				continue;
			}
			CourseClassTime classTime = new CourseClassTime();
			classTime.setWeek(classtimes[0]);
			classTime.setTime(classtimes[1]);
			timeList.add(classTime);
		}
		StringBuffer stringBuffer = new StringBuffer();
		for(int i = 0; i < timeList.size(); i++){
			stringBuffer.append(timeList.get(i).getWeek()).append("\n");
			stringBuffer.append(timeList.get(i).getTime());
			if(i != timeList.size() - 1){
				stringBuffer.append("\n");
			}
		}
		// The layout is shown whenever the input was non-empty, even if every entry was dropped
		// and the text is empty.
		viewHolder.layout_class_time.setVisibility(View.VISIBLE);
		viewHolder.course_class_time.setText(stringBuffer.toString());
	}
	private String getCreateTime(Date date){
		return date == null ? "" : FormatUtils.DateFormatUtils.getString(date);
	}
	/**
	 * Only the id is set on the request.
	 */
	private CourseDetailRequest getCourseDetailRequest(int courseid) {
		CourseDetailRequest requestBean = new CourseDetailRequest();
		requestBean.setId(courseid);
		return requestBean;
	}

	class ActivityViewHolder extends TitleViewHolder {
		TextView course_name;
		TextView course_price;
		TextView course_class_time;
		TextView course_introduce;
		ImageView iv_vedio;
		RelativeLayout layout_vedio;
		LinearLayout layout_class_time;
		TextView org_name;
		TextView to_org;
		NoScrollGridView gridView;
		MyNoScrollGridView course_info_grid;
		LinearLayout course_detail_show;
		LinearLayout course_detail_null;
	}
	
}
