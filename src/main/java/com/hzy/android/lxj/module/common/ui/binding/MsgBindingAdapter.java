/*
 * Binds the current user's message list. getRequest builds a paged MsgListRequest for the
 * logged-in account, and the base class sends it. onGetResultListJson parses the reply into Msg
 * objects, which a MsgAdapter displays. A null or empty result also tells the fragment's listener
 * to show its empty view.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.request.MsgListRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.adapter.MsgAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class MsgBindingAdapter extends SimpleListViewBindingAdapter<Msg, MsgListRequest> {

    /**
     * Supplied by the hosting fragment and called on every empty result, so it must not be null.
     */
    BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener ;
    public MsgBindingAdapter(BaseActivity activity, MyListView listView , BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);

        this.listEmptyViewListener = listEmptyViewListener;
    }
    @Override
    protected void onGetResultListJson(String json) {
        List<Msg> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Msg>>() {
        }.getType());
        // A null list (for example from an empty JSON body) and a zero-length list both count as
        // empty; refreshList is still called with that result afterwards.
        if (resultList == null ||resultList.size() <=0 )listEmptyViewListener.showListEmptyView();
        refreshList(resultList);

    }

    @Override
    protected AbstractAdapterForAddHead<Msg> getAdapter(BaseActivity activity, List<Msg> entityList) {
        return new MsgAdapter(activity, entityList);
    }

    @Override
    protected MsgListRequest getRequest() {
        MsgListRequest msgListRequest = new MsgListRequest();
        // User id and role type are read from AccountManager each time a page is requested, so the
        // request follows whoever is logged in at fetch time; pageNum is the inherited page
        // counter.
        msgListRequest.setUserid(AccountManager.getInstance().getUserId());
        msgListRequest.setRoleType(AccountManager.getInstance().getUserType());
        msgListRequest.setPageNum(pageNum);
        return msgListRequest;
    }
}
