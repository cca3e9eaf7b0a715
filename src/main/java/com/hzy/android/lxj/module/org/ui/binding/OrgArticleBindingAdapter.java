/*
 * Loads the organisation's paged article feed and caches it, with the last page number, in
 * DynamicManager's articles map under ORG_ARTICLE. toLoad shows the cached list when it is
 * non-empty and otherwise fetches from the server. refreshList replaces the cache on page 1 and
 * appends on later pages, and getRequest pages onward from the last cached article.
 */
package com.hzy.android.lxj.module.org.ui.binding;

import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.org.ui.request.OrgArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

/**
 * @ brief:机构端的动态绑定
 */
public class OrgArticleBindingAdapter extends AbstractArticleBindingAdapter<OrgArticleListRequest> {
    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public OrgArticleBindingAdapter(BaseActivity activity, MyListView listView,BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView, ArticleCacheType.ORG_ARTICLE);
        // Because it resumes from the stored page number, a recreated adapter asks for the page
        // after the cached ones instead of starting over.
        pageNum= DynamicManager.getOrgArticlePageNum();
        this.listEmptyViewListener =listEmptyViewListener;
    }

    @Override
    protected void toLoad() {
        new AbstractListDataBuffer<OrgArticleListRequest>() {

            @Override
            public boolean isCached() {
                // A cache hit means the ORG_ARTICLE entry holds at least one article.
                return !EmptyUtils.isEmpty(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.ORG_ARTICLE));
            }

            @Override
            public void loadFromServerAndCache() {
                load(null);
            }

            @Override
            public void loadFromCache() {
                DataCache(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.ORG_ARTICLE));
            }
        }.loadCacheIfExist(activity, getRequest());
    }




    @Override
    protected void refreshList(List<Article> resultList) {
        // An empty page shows the empty view and leaves both the cache and the stored page number
        // untouched.
        if (EmptyUtils.isEmpty(resultList)) {
            listEmptyViewListener.showListEmptyView();
        } else {
            if (pageNum == 1) {
                // The map must already hold a list for ORG_ARTICLE, because the result of get() is
                // cleared and appended to directly.
                DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.ORG_ARTICLE).clear();
            }
            DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.ORG_ARTICLE).addAll(resultList);
            super.refreshList(resultList);
            // The page number is stored only after a non-empty page has been cached, so the cache
            // and the counter stay in step.
            DynamicManager.setOrgArticlePageNum(pageNum);
        }
    }



    @Override
    protected ArticleCacheType getArticleCacheType() {
        return ArticleCacheType.ORG_ARTICLE;
    }

    @Override
    protected OrgArticleListRequest getRequest() {
        OrgArticleListRequest requestBean=new OrgArticleListRequest();
        requestBean.setPageNum(pageNum);
        User user= AccountManager.getInstance().getUser();
        // The role id sent is the user's type.
        requestBean.setRoleid(user.getUsertype());
        requestBean.setUserid(user.getUserid());
        // Beyond page 1, the last cached article's publish id is sent as maxId; with the cache
        // ending at publish id 481, the next request carries maxId 481.
        if (pageNum > 1) {
            List<Article> articles =DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.ORG_ARTICLE);
            if (articles != null && articles.size() > 0)
                requestBean.setMaxId(articles.get(articles.size() - 1).getArticlePublishId());
        }
        return requestBean;
    }
}
