/*
 * Shows a list of articles in a layout that has no title of its own. The base list fragment drives
 * loading and display, while DynamicArticleBindingAdapter binds each Article and works with the
 * DynamicArticleListRequest. The fragment passes itself to the adapter as the empty-list listener,
 * so when the adapter reports no data, the base class's empty text view is shown.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.request.DynamicArticleListRequest;
import com.hzy.android.lxj.module.common.ui.binding.DynamicArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class DynamicArticleListFragment extends SimpleBindingListFragment<Article,
        DynamicArticleListRequest> implements BaseBindingListFragment.ListEmptyViewListener {


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    /**
     * Left empty, so this fragment does not change the host activity's title bar.
     */
    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
    }

    @Override
    protected SimpleListViewBindingAdapter<Article, DynamicArticleListRequest>
    getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new DynamicArticleBindingAdapter(activity, listView, this);
    }


    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }
}
