/*
 * Shows the course list as a binding list of Course items loaded through OrgCourseListRequest,
 * drawn with its own head bar rather than the activity title. The adapter created in
 * getListViewBindingAdapter is kept, so that a course returned from the edit screen can be pushed
 * into it. The head's right button opens course creation. The fragment passes itself to the
 * adapter as ListEmptyViewListener and answers with the course empty text.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.request.OrgCourseListRequest;
import com.hzy.android.lxj.module.org.ui.binding.OrgSquareBindingAdapter;
import com.hzy.android.lxj.module.org.ui.request.OrgDeleteRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class OrgSquareFragment extends SimpleBindingListFragment<Course, OrgCourseListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    private ListViewHolder viewHolder = new ListViewHolder();

    /**
     * These are public fields for the fragment's own head bar; initViewContent uses only
     * tv_head_title and iv_nav_right.
     */
    public class ListViewHolder extends FragmentListViewHolder {
        public View ly_head;
        public TextView tv_head_title;
        public ImageButton iv_nav_right;
        public ImageButton iv_nav_right2;
        public ImageButton iv_nav_left;
        public TextView tv_nav_right;
    }

    private OrgSquareBindingAdapter adapter;

    private MyListView listView;

    @Override
    protected SimpleListViewBindingAdapter<Course, OrgCourseListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // Both references are stored; adapter is needed later in onActivityResult to take an
        // edited course.
        this.listView = listView;
        adapter = new OrgSquareBindingAdapter(activity, listView, this);
        return adapter;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private OrgDeleteRequest getDeleteCourseRequest(Course course) {
        OrgDeleteRequest request = new OrgDeleteRequest();
        // The delete request carries only the course id.
        request.setId(course.getId());
        return request;
    }

    @Override
    protected void initViewContent() {
        // The title and right button belong to viewHolder, the holder returned by
        // getFragmentListViewHolder, and not to the activity.
        viewHolder.tv_head_title.setText(activity.getString(R.string.title_square));
        viewHolder.iv_nav_right.setVisibility(View.VISIBLE);
        viewHolder.iv_nav_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.getInstance().toCreateCourse(activity);
            }
        });
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All conditions must hold, chiefly RESULT_OK, a non-null intent and the EDIT_COURSE
        // request code; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && !"".equals(data)&&requestCode==GPValues.EDIT_COURSE) {
            // The edited course is read from the "bean_extra" extra as a Serializable and handed
            // to the adapter's notifyData.
            Course course = (Course) data.getSerializableExtra("bean_extra");
            adapter.notifyData(course);
        }
    }

    @Override
    public void showListEmptyView() {
        // The empty case shows the course-specific text instead of the generic empty view.
        showCourseEmptyText();
    }
}
