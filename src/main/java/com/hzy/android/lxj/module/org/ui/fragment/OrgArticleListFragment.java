/*
 * Article list for the org side, built on the generic binding list fragment with
 * OrgArticleBindingAdapter and OrgArticleListRequest, and shown in a layout that has no title bar
 * of its own.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.org.ui.binding.OrgArticleBindingAdapter;
import com.hzy.android.lxj.module.org.ui.request.OrgArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class OrgArticleListFragment
        extends SimpleBindingListFragment<Article, OrgArticleListRequest>
        implements
        BaseBindingListFragment.ListEmptyViewListener{

    @Override
    protected SimpleListViewBindingAdapter<Article, OrgArticleListRequest>
    getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // The third argument hands the adapter this fragment, which implements
        // ListEmptyViewListener.
        return new OrgArticleBindingAdapter(activity, listView,this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    /**
     * Left empty, so this list does not change the hosting title bar.
     */
    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {

    }

    @Override
    public void showListEmptyView() {
        // An empty list shows the base class's article empty text.
        showArticleEmptyText();
    }
}
