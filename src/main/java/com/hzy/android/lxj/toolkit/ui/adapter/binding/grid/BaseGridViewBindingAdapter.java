/*
 * Binds a MyGridView to a paged list loaded over HTTP, with pull-to-refresh, automatic load-more,
 * and show/hide of the grid and an optional container view. The list is created once and shared
 * with the subclass's adapter; responses go as raw JSON to onGetResultListJson, and resetData and
 * refreshList merge a page of items into that list. pageNum starts at 1, moves forward only when a
 * page brings items and is set back to 1 on refresh, and refreshList clears the list whenever it
 * is 1.
 */
package com.hzy.android.lxj.toolkit.ui.adapter.binding.grid;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.utils.listview.ListViewAutoLoadMoreUtil;
import com.hzy.android.lxj.toolkit.utils.listview.PullToRefreshUtil;
import com.hzy.android.lxj.toolkit.utils.listview.RefreshCallBack;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridViewBindingAdapter<Bean, Request extends RequestBean> {
    protected BaseActivity activity;
    protected MyGridView gridView;
    /**
     * Optional; stays null with the two-argument constructor, and hide/show then only affect the
     * grid.
     */
    private View listViewContainer;
    protected List<Bean> list;
    protected AbstractAdapterForAddHead<Bean> adapter;
    protected int pageNum = 1;

    /**
     * Created by setLoadMoreListener; null until then, so resetLoadMoreUtil does nothing before
     * it.
     */
    private ListViewAutoLoadMoreUtil listViewAutoLoadMoreUtil;

    public BaseGridViewBindingAdapter(BaseActivity activity, MyGridView gridView) {
        this.activity = activity;
        this.gridView = gridView;

        initAdapter();
    }

    public BaseGridViewBindingAdapter(BaseActivity activity, MyGridView gridView, View listViewContainer) {
        this.activity = activity;
        this.gridView = gridView;
        this.listViewContainer = listViewContainer;

        initAdapter();
    }

    private void initAdapter() {
        list = new ArrayList<>();
        // getAdapter runs during construction, before subclass field initialisers, and receives
        // the same list instance that refreshList later changes.
        adapter = getAdapter(activity, list);
        gridView.setAdapter(adapter);
    }

    protected abstract AbstractAdapterForAddHead<Bean> getAdapter(BaseActivity activity, List<Bean> list);

    protected abstract Request getRequest();

    public abstract void load(BaseActivity activity, Request request);

    public final void load(BaseActivity activity) {
        load(activity, getRequest());
    }

    public final void load() {
        load(activity, getRequest());
    }

    public boolean isEmpty() {
        return EmptyUtils.isEmpty(list);
    }

    private void resetPageNumber() {
        pageNum = 1;
    }

    protected void resetData(List<Bean> resultList) {
        // Resetting first makes refreshList treat the results as page 1, replacing rather than
        // appending.
        resetPageNumber();
        refreshList(resultList);
    }

    protected void refreshList(List<Bean> resultList) {
        // Example: pageNum 1 with 10 items clears the list, adds them and moves to 2; another 10
        // appends to 20 items and moves to 3; a page EmptyUtils reports empty leaves pageNum as it
        // was.
        if (pageNum == 1) {
            list.clear();
        }
        if (!EmptyUtils.isEmpty(resultList)) {
            pageNum++;
            list.addAll(resultList);
        }
        adapter.notifyDataSetChanged();
    }

    protected abstract void onGetResultListJson(String resultListJson);

    public void setListeners(){
        setRefreshListener();
        setLoadMoreListener();
    }

    public void setRefreshListener() {
        // On pull, the page goes back to 1 and a fresh load starts, then the load-more helper is
        // reset.
        PullToRefreshUtil.getInstance().setRefreshListener(gridView, new RefreshCallBack() {
            @Override
            public void execute() {
                initListData();
                resetLoadMoreUtil();
            }
        });
    }

    public void resetLoadMoreUtil(){
        if(listViewAutoLoadMoreUtil != null){
            listViewAutoLoadMoreUtil.reset();
        }
    }

    public void setLoadMoreListener() {
        listViewAutoLoadMoreUtil = new ListViewAutoLoadMoreUtil();
        listViewAutoLoadMoreUtil.setLoadMoreListener(gridView,
                new RefreshCallBack() {
                    @Override
                    public void execute() {
                        BaseGridViewBindingAdapter.this.loadMoreData();
                    }
                });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    /**
     * Replaces the list with local data without a request; pageNum is 1 afterwards, so the next
     * refreshList clears these items.
     */
    public void initListData(List<Bean> localList) {
        resetPageNumber();
        list.clear();
        list.addAll(localList);
    }

    public void initListData() {
        resetPageNumber();
        load(activity);
    }

    public void loadMoreData() {
        // Goes through load(BaseActivity) with a null activity, so the request comes from
        // getRequest and the activity argument is null.
        load(null);
    }

    public Bean getItem(int position){
        // Positions are mapped through the adapter's header offset, so pass grid positions, not
        // list indexes.
        return adapter.getItemBean(position);
    }

    public void hide(){
        hideContainer();
        hideListView();
    }

    public void show(){
        showContainer();
        showListView();
    }

    public void hideListView() {
        if (gridView != null) {
            gridView.setVisibility(View.GONE);
        }
    }

    public void hideContainer() {
        if (listViewContainer != null) {
            listViewContainer.setVisibility(View.GONE);
        }
    }

    public void showListView() {
        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    public void showContainer() {
        if (listViewContainer != null) {
            listViewContainer.setVisibility(View.VISIBLE);
        }
    }

    protected class ListHttpTask<RESPONSE extends BaseListResponseBean> extends BaseAsyncHttpTask<RESPONSE> {
        public ListHttpTask(BaseActivity activity) {
            super(activity);
        }

        @Override
        public void onNormal(RESPONSE response, String originalJson) {
            super.onNormal(response, originalJson);
            onGetResultListJson(originalJson);

            // Invalidates the grid after the subclass has handled the raw JSON.
            if (gridView != null) {
                gridView.invalidate();
            }
        }
    }
}
