/*
 * Expandable-list binding whose load sends a ListHttpTask carrying the given request, leaving JSON
 * handling, the adapter and the request to subclasses.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.expandable;

import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractExpandableListAdapter;
import com.hzy.android.lxj.toolkit.widget.MyExpandableListView;

import java.util.List;

public abstract class SimpleExpandableListBindingAdapter<GROUP, CHILD, Request extends BaseListRequestBean> extends BaseExpandableListBindingAdapter<GROUP, CHILD, Request> {

    public SimpleExpandableListBindingAdapter(BaseActivity activity, MyExpandableListView listView) {
        super(activity, listView);
    }

    @Override
    public void load(BaseActivity activity, Request request) {
        // The response reaches onGetResultListJson through ListHttpTask.onNormal.
        new ListHttpTask<>(activity).send(request);
    }

    protected void refreshList(List<GROUP> resultList, List<List<CHILD>> childList) {
        // Only notifies the adapter; both arguments are ignored, so the shared groupList and
        // childList must already hold the new data.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected abstract AbstractExpandableListAdapter<GROUP, CHILD> getAdapter(BaseActivity activity, List<GROUP> groupList, List<List<CHILD>> childList);

    @Override
    protected abstract Request getRequest();

    @Override
    protected abstract void onGetResultListJson(String resultListJson);
}
