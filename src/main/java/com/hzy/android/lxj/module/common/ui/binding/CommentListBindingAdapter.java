/*
 * Loads the comments for one target with load-more turned off. The request carries target type 1
 * and the id from getTargetId(). Result JSON is parsed with Gson into Comment rows drawn by a
 * CommentAdapter. A null or empty result makes the given listener show the empty view, and the
 * result is then still passed to refreshList.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.Comment;
import com.hzy.android.lxj.module.common.bean.request.CommentListRequest;
import com.hzy.android.lxj.module.common.ui.adapter.CommentAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class CommentListBindingAdapter extends SimpleListViewBindingAdapter<Comment, CommentListRequest> {

    /**
     * This listener is called without a null check whenever a result is empty, so it must not be
     * null.
     */
    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public CommentListBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected boolean isCanLoadMore() {
        // Returning false turns off load-more for this list.
        return false;
    }

    @Override
    protected void onGetResultListJson(String json) {
        List<Comment> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Comment>>() {
        }.getType());
        // The empty check runs before refreshList, and even a null result is passed on afterwards.
        if (resultList == null || resultList.size() <= 0) {
            listEmptyViewListener.showListEmptyView();
        }
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Comment> getAdapter(BaseActivity activity, List<Comment> list) {
        return new CommentAdapter(activity, list);
    }

    @Override
    protected CommentListRequest getRequest() {
        CommentListRequest requestBean = new CommentListRequest();
        requestBean.setTargetId(getTargetId());
        requestBean.setTargetType(1);
        return requestBean;
    }

    /**
     * Defaults to 0; subclasses override it to choose which target's comments are requested.
     */
    protected int getTargetId() {
        return 0;
    }
}
