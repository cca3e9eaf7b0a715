/*
 * Lists OrgApplyInfo entries from an ExamineListRequest that is sent with no fields set. Result
 * JSON is parsed with Gson into rows drawn by an ExamineAdapter. A null or empty result makes the
 * listener show the empty view before refreshList runs. Listener setup registers only the refresh
 * listener.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.OrgApplyInfo;
import com.hzy.android.lxj.module.common.bean.request.ExamineListRequest;
import com.hzy.android.lxj.module.common.ui.adapter.ExamineAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class ExamineBindingAdapter extends SimpleListViewBindingAdapter<OrgApplyInfo, ExamineListRequest> {

    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public ExamineBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    public void setListeners() {
        setRefreshListener();
    }

    @Override
    protected void onGetResultListJson(String json) {
        List<OrgApplyInfo> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<OrgApplyInfo>>() {
        }.getType());
        // Even after the empty view is shown, the result, including null, is still passed to
        // refreshList; the listener must not be null.
        if (resultList == null || resultList.size() <= 0) {
            listEmptyViewListener.showListEmptyView();
        }
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<OrgApplyInfo> getAdapter(BaseActivity activity, List<OrgApplyInfo> list) {
        return new ExamineAdapter(activity, list);
    }

    @Override
    protected ExamineListRequest getRequest() {
        return new ExamineListRequest();
    }
}
