/*
 * Shows the teacher square: a list of teacher users bound by TeacherUserBindingAdapter, under a
 * title area that belongs to the fragment's own layout. The fragment gives the base template its
 * own ListViewHolder, whose extra title fields let initViewContent set the square title directly,
 * and it leaves the activity title bar unchanged. When the adapter reports no rows, it shows the
 * article-style empty text.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import android.widget.ImageButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUsers;
import com.hzy.android.lxj.module.teacher.ui.binding.TeacherUserBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherUsersRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class TeacherSquareFragment extends SimpleBindingListFragment<TeacherUsers, TeacherUsersRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected SimpleListViewBindingAdapter<TeacherUsers, TeacherUsersRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // The adapter is also stored in the field, so the fragment keeps a typed reference to the
        // same instance it hands the base class.
        adapter = new TeacherUserBindingAdapter(activity, listView, this);
        return adapter;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private TeacherUserBindingAdapter adapter;

    @Override
    protected void initViewContent() {
        viewHolder.tv_head_title.setText(activity.getString(R.string.title_square));
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    /**
     * Extends the base list holder with title-bar views; tv_head_title must be bound before
     * initViewContent runs.
     */
    public class ListViewHolder extends FragmentListViewHolder {
        public TextView tv_nav_right;
        public TextView tv_head_title;
        public ImageButton iv_nav_left;
        public ImageButton iv_nav_right;
        public ImageButton iv_nav_right2;
    }

    private ListViewHolder viewHolder = new ListViewHolder();

    @Override
    public void showListEmptyView() {
        showArticleEmptyText();
    }
}
