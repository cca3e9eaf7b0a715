/*
 * Supplies the teacher-specific parts of an article list: the binding adapter that loads and binds
 * the rows, the title string resource, and what to do when the list is empty. The fragment passes
 * itself to the adapter as the empty-view listener, so when the adapter reports no rows,
 * showListEmptyView shows the inherited empty text.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.common.ui.fragment.AbstractArticleListFragment;
import com.hzy.android.lxj.module.teacher.ui.binding.TeacherArticleBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class TeacherArticleListFragment extends AbstractArticleListFragment<TeacherArticleListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected AbstractArticleBindingAdapter<TeacherArticleListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new TeacherArticleBindingAdapter(activity, listView, this);
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_article;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {

    }

    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }
}
