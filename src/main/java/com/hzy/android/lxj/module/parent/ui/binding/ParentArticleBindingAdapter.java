/*
 * Shows the parent article feed with paging and an in-memory cache held in DynamicManager's
 * article map under PARENT_ARTICLE. toLoad shows the cached list when it is non-empty and
 * otherwise loads from the server. Each non-empty page replaces the cache on page one or is
 * appended to it. The page is then displayed, and pageNum is saved back so that a new instance
 * resumes from it. Empty replies only trigger the host's empty view.
 */
package com.hzy.android.lxj.module.parent.ui.binding;

import static com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType.PARENT_ARTICLE;

import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.parent.bean.request.ParentArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class ParentArticleBindingAdapter extends ParentAbstractArticleBindingAdapter<ParentArticleListRequest> {
    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public ParentArticleBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView, PARENT_ARTICLE);
        // Resumes from the page number that refreshList last stored.
        pageNum = DynamicManager.getParentArticlePageNum();
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected void toLoad() {
        new AbstractListDataBuffer<ParentArticleListRequest>() {
            @Override
            public boolean isCached() {
                return !EmptyUtils.isEmpty(DynamicManager.getInstance().getArticlesMap().get(PARENT_ARTICLE));
            }

            @Override
            public void loadFromServerAndCache() {
                load(null);
            }

            @Override
            public void loadFromCache() {
                // The cached list is handed to DataCache, so no request is sent.
                DataCache(DynamicManager.getInstance().getArticlesMap().get(PARENT_ARTICLE));
            }
        }.loadCacheIfExist(activity, getRequest());
    }

    @Override
    protected void refreshList(List<Article> dataList) {
        if (EmptyUtils.isEmpty(dataList)) {
            listEmptyViewListener.showListEmptyView();
        } else {
            // Page one replaces the cached list and later pages append to it. For example, with 10
            // cached articles, page 1 leaves only the new rows, while page 3 leaves those 10
            // followed by the new rows.
            if (pageNum == 1) DynamicManager.getInstance().getArticlesMap().get(PARENT_ARTICLE).clear();
            DynamicManager.getInstance().getArticlesMap().get(PARENT_ARTICLE).addAll(dataList);
            super.refreshList(dataList);
            // Saved only after a non-empty page, so an empty reply does not change the stored page
            // number.
            DynamicManager.setParentArticlePageNum(pageNum);
        }
    }

    @Override
    protected ArticleCacheType getArticleCacheType() {
        return PARENT_ARTICLE;
    }

    @Override
    protected ParentArticleListRequest getRequest() {
        ParentArticleListRequest request = new ParentArticleListRequest();
        request.setPageNum(pageNum);
        User user=AccountManager.getInstance().getUser();
        request.setRoleid(user.getUsertype());
        request.setUserid(user.getUserid());
        // Page one sends no maxId. Later pages send the publish id of the last cached article as
        // maxId. A missing or empty cache leaves maxId unset.
        if (pageNum > 1) {
            List<Article> mList = DynamicManager.getInstance().getArticlesMap().get(PARENT_ARTICLE);
            if (mList != null && mList.size() > 0)
                request.setMaxId(mList.get(mList.size() - 1).getArticlePublishId());
        }
        return request;
    }
}
