/*
 * Shows a list of Topic items through DynamicTopicBindingAdapter and DynamicTopicListRequest, in a
 * layout without dividers. It leaves the activity title untouched. The fragment passes itself to
 * the adapter as ListEmptyViewListener and, when called, shows the plain empty text view.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.module.common.bean.request.DynamicTopicListRequest;
import com.hzy.android.lxj.module.common.ui.binding.DynamicTopicBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class OrgTopicListFragment extends SimpleBindingListFragment<Topic, DynamicTopicListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected int getLayoutResId() {
        // This layout replaces the default list layout of the base class, giving a list without
        // dividers.
        return R.layout.fragment_list_view_no_divider;
    }

    @Override
    protected SimpleListViewBindingAdapter<Topic, DynamicTopicListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // A new adapter is built on each call, with this fragment as its empty-view listener.
        return new DynamicTopicBindingAdapter(activity, listView, this);
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {

    }

    @Override
    public void showListEmptyView() {
        // The generic empty text is used here, unlike the course list's showCourseEmptyText.
        showEmptyTextView();
    }
}
