/*
 * Loads the signed-in parent's list of babies into a list view. getRequest builds a request
 * carrying the current user id, and the base class sends it. onGetResultListJson parses the JSON
 * reply into Baby objects, which BabyAdapter renders. A null or empty result also asks the host to
 * show its empty view.
 */
package com.hzy.android.lxj.module.parent.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.module.parent.bean.request.ParentBabyListRequest;
import com.hzy.android.lxj.module.parent.ui.adapter.BabyAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class BabyBindingAdapter extends SimpleListViewBindingAdapter<Baby, ParentBabyListRequest> {
    /**
     * Supplied by the host fragment; it is called only when a reply parses to no babies.
     */
    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public BabyBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    public void setListeners() {
        setRefreshListener();
    }

    @Override
    protected void onGetResultListJson(String resultJson) {
        List<Baby> resultList = GSONUtil.gson.fromJson(resultJson, new TypeToken<List<Baby>>() {
        }.getType());
        // refreshList still runs afterwards with the null or empty list, so the list is updated in
        // both cases.
        if (resultList == null || resultList.size() <= 0) {
            listEmptyViewListener.showListEmptyView();
        }
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Baby> getAdapter(BaseActivity activity, List<Baby> mList) {
        return new BabyAdapter(activity, mList);
    }

    @Override
    protected ParentBabyListRequest getRequest() {
        ParentBabyListRequest request = new ParentBabyListRequest();
        request.setUserid(AccountManager.getInstance().getUserId());
        return request;
    }
}
