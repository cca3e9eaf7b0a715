/*
 * Starts loading as soon as views are bound, leaving the subclass only the adapter to supply.
 */
package com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.expandable;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.expandable.BaseExpandableListBindingAdapter;
import com.hzy.android.lxj.toolkit.widget.MyExpandableListView;

/**
 *
 * @param <GROUP> 用于显示分组信息的javabean
 * @param <CHILD> 用于显示分组内容信息的javabean
 */

public abstract class SimpleBindingExpandableListFragment<GROUP, CHILD, Request extends RequestBean>
        extends BaseBindingExpandableListFragment<GROUP, CHILD, Request>
{

    @Override
    protected void initDataAfterView()
    {
        super.initDataAfterView();
        // Runs after initView has created the adapter, and again from lazyLoad whenever the
        // visible list is empty; the activity passed on to the adapter is null.
        load(null);
    }

    @Override
    protected abstract BaseExpandableListBindingAdapter<GROUP, CHILD, Request> getListViewBindingAdapter(
            BaseActivity activity, MyExpandableListView listView);
}
