/*
 * Lists teacher articles for the find screen. It uses the same adapter as the standalone teacher
 * article list, but with a layout that has no title area, and it makes no changes to the activity
 * title bar. The fragment passes itself to the adapter as the empty-view listener. When the list
 * has no rows, it shows the article-specific empty text instead of the generic one.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.teacher.ui.binding.TeacherArticleBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class TeacherDynamicArticleListFragment extends SimpleBindingListFragment<Article,TeacherArticleListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected SimpleListViewBindingAdapter<Article,TeacherArticleListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new TeacherArticleBindingAdapter(activity, listView,this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {

    }

    @Override
    public void showListEmptyView() {
        showArticleEmptyText();
    }
}
