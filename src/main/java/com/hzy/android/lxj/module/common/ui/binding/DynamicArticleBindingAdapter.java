/*
 * Loads the articles cached under VISITOR, using a memory cache in DynamicManager's articles map.
 * toLoad shows the cached list when it is non-empty and otherwise loads from the server.
 * refreshList writes each non-empty page into that cache, clearing it first on page 1, and saves
 * pageNum in DynamicManager so a new instance resumes at that page. getRequest pages by pageNum
 * and, after page 1, sends the publish id of the last cached article as maxId.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.request.DynamicArticleListRequest;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class DynamicArticleBindingAdapter extends AbstractArticleBindingAdapter<DynamicArticleListRequest> {

    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public DynamicArticleBindingAdapter(final BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView, ArticleCacheType.VISITOR);
        // Starts at the page number saved by an earlier instance rather than at page 1.
        pageNum = DynamicManager.getVisitorArticlePageNum();
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected void toLoad() {
        // AbstractListDataBuffer.loadCacheIfExist picks the path from isCached(). The request is
        // built here, before either path runs.
        new AbstractListDataBuffer<DynamicArticleListRequest>() {
            @Override
            public boolean isCached() {
                //VISITOR为动态日志
                return !EmptyUtils.isEmpty(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.VISITOR));
            }

            @Override
            public void loadFromServerAndCache() {
                DynamicArticleBindingAdapter.this.load(null);
            }

            @Override
            public void loadFromCache() {
                DynamicArticleBindingAdapter.this.DataCache(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.VISITOR));
            }
        }.loadCacheIfExist(activity, getRequest());
    }

    @Override
    protected void refreshList(List<Article> resultList) {
        // An empty page only shows the empty view. The cache, the list and the saved page number
        // stay as they were, and super.refreshList is not called.
        if (EmptyUtils.isEmpty(resultList)) {
            listEmptyViewListener.showListEmptyView();
        } else {
            // Page 1 replaces the cached articles and later pages append to them. get(VISITOR)
            // must already return a list here.
            if (pageNum == 1) {
                DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.VISITOR).clear();
            }
            //VISITOR为动态日志
            DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.VISITOR).addAll(resultList);
            super.refreshList(resultList);
            // Saved only after a page that returned data, so the next instance resumes from the
            // last such page.
            DynamicManager.setVisitorArticlePageNum(pageNum);
        }
    }

    @Override
    protected ArticleCacheType getArticleCacheType() {
        return ArticleCacheType.VISITOR;
    }

    @Override
    protected DynamicArticleListRequest getRequest() {
        DynamicArticleListRequest requestBean = new DynamicArticleListRequest();
        requestBean.setPageNum(pageNum);
        // Example: on page 3 with 20 cached articles, maxId is temp.get(19).getArticlePublishId().
        // Page 1, or an empty cache, sends no maxId.
        if (pageNum > 1) { // 获取最后一个动态日志ID
            List<Article> temp = DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.VISITOR);
            if (temp != null && temp.size() > 0) {
                int maxId = temp.get(temp.size() - 1).getArticlePublishId();
                requestBean.setMaxId(maxId);
            }
        }
        return requestBean;
    }
}
