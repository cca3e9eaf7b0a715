/*
 * Binds a MyExpandableListView to group and child lists filled from an HTTP list response. The
 * constructor creates empty lists, has the subclass build an adapter over those same list objects
 * and attaches it, so changes subclasses make to groupList and childList in onGetResultListJson
 * reach the adapter. The load overloads fall back to the stored activity and to getRequest.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.expandable;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractExpandableListAdapter;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyExpandableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableListBindingAdapter<GROUP, CHILD, Request extends RequestBean> {

    protected BaseActivity activity;
    protected MyExpandableListView listView;
    protected List<GROUP> groupList;
    protected List<List<CHILD>> childList;
    protected AbstractExpandableListAdapter<GROUP, CHILD> adapter;

    public BaseExpandableListBindingAdapter(BaseActivity activity, MyExpandableListView listView) {
        this.activity = activity;
        this.listView = listView;

        // getAdapter is called from this constructor, before any subclass field initialisers have
        // run, so it may rely only on its arguments.
        initAdapter();
    }

    private void initAdapter() {
        groupList = new ArrayList<GROUP>();
        childList = new ArrayList<List<CHILD>>();
        adapter = getAdapter(activity, groupList, childList);
        listView.setAdapter(adapter);
    }

    protected abstract AbstractExpandableListAdapter<GROUP, CHILD> getAdapter(BaseActivity activity, List<GROUP> groupList, List<List<CHILD>> childList);

    public boolean isEmpty(){
        // True when either list is empty as judged by EmptyUtils, so groups with an empty
        // childList still count as empty.
        return EmptyUtils.isEmpty(groupList) ||EmptyUtils.isEmpty(childList);
    }

    protected abstract void onGetResultListJson(String resultListJson);

    protected abstract Request getRequest();

    public abstract void load(BaseActivity activity, Request request);

    public final void load(BaseActivity activity) {
        load(activity, getRequest());
    }

    public final void load() {
        load(activity, getRequest());
    }

    protected class ListHttpTask<RESPONSE extends BaseListResponseBean> extends BaseAsyncHttpTask<RESPONSE> {
        public ListHttpTask(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onNormal(RESPONSE response, String originalJson) {
            super.onNormal(response, originalJson);
            // Subclasses receive the raw response JSON, not the parsed bean; the view is
            // invalidated afterwards so it redraws.
            onGetResultListJson(originalJson);

            if (listView != null) {
                listView.invalidate();
            }
        }
    }
}
