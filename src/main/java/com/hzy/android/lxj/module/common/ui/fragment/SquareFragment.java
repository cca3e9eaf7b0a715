/*
 * Article list backed by DynamicArticleBindingAdapter, using DynamicArticleListRequest as its
 * request type. The activity title is left untouched, and an empty list is shown through the base
 * fragment's empty text view.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.module.common.bean.request.DynamicArticleListRequest;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.common.ui.binding.DynamicArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class SquareFragment extends AbstractArticleListFragment<DynamicArticleListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
    }

    @Override
    protected AbstractArticleBindingAdapter<DynamicArticleListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // A new adapter is built on each call, with this fragment passed in as the third argument.
        return new DynamicArticleBindingAdapter(activity, listView, this);
    }

    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }

}
