/*
 * Loads the dynamic topic list using a memory cache held by DynamicManager.getDynamicTopic().
 * Cached topics are shown when present; otherwise the list is fetched from the server. Each
 * non-empty page is written into that cache, cleared first on page 1. pageNum is stored through
 * setOrgTopicPageNum and read back in the constructor through getOrgTopicPageNum. Requests after
 * page 1 carry the id of the last cached topic as maxId.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.module.common.bean.request.DynamicTopicListRequest;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class DynamicTopicBindingAdapter extends AbstractTopicBindingAdapter<DynamicTopicListRequest> {

    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public DynamicTopicBindingAdapter(final BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        // Resumes from the page number that refreshList stored through setOrgTopicPageNum.
        pageNum = DynamicManager.getOrgTopicPageNum();
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected void toLoad() {
        // The request is built before loadCacheIfExist picks between the cache and the server
        // using isCached().
        new AbstractListDataBuffer<DynamicTopicListRequest>() {
            @Override
            public boolean isCached() {
                return !EmptyUtils.isEmpty(DynamicManager.getDynamicTopic());
            }

            @Override
            public void loadFromServerAndCache() {
                DynamicTopicBindingAdapter.this.load(null);
            }

            @Override
            public void loadFromCache() {
                DynamicTopicBindingAdapter.this.DataCache(DynamicManager.getDynamicTopic());
            }
        }.loadCacheIfExist(activity, getRequest());
    }

    @Override
    protected void refreshList(List<Topic> resultList) {
        // An empty page only shows the empty view; the cached topics and the stored page number
        // stay unchanged.
        if (EmptyUtils.isEmpty(resultList)) {
            listEmptyViewListener.showListEmptyView();
        } else {
            // Page 1 replaces the cached topics and later pages append to them, so the cache holds
            // every page loaded since the last page 1.
            if (pageNum == 1) {
                DynamicManager.getDynamicTopic().clear();
            }
            DynamicManager.getDynamicTopic().addAll(resultList);
            super.refreshList(resultList);
            DynamicManager.setOrgTopicPageNum(pageNum);
        }
    }

    @Override
    protected DynamicTopicListRequest getRequest() {
        DynamicTopicListRequest requestBean = new DynamicTopicListRequest();
        requestBean.setPageNum(pageNum);
        // Example: on page 2 with 10 cached topics, maxId is temp.get(9).getId(). An empty cache
        // sends no maxId.
        if (pageNum > 1) {
            List<Topic> temp = DynamicManager.getDynamicTopic();
            if (temp != null && temp.size() > 0) {
                int maxId = temp.get(temp.size() - 1).getId();
                requestBean.setMaxId(maxId);
            }
        }
        return requestBean;
    }
}
