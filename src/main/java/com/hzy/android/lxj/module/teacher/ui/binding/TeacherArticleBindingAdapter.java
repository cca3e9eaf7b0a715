/*
 * Loads and pages the teacher article list, keeping loaded articles in DynamicManager's map under
 * TEACHER_ARTICLE. toLoad uses an AbstractListDataBuffer that checks whether that stored list is
 * non-empty, then either shows it through DataCache or fetches from the server with load(null).
 * getRequest builds each request from the current page, the logged-in user and, past page one, the
 * id of the last stored article. refreshList merges server results into the stored list and saves
 * the page number in DynamicManager, which the constructor reads back.
 */
package com.hzy.android.lxj.module.teacher.ui.binding;

import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherArticleListRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.cache.AbstractListDataBuffer;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

/**
 * 老师文章布局绑定列类
 */
public class TeacherArticleBindingAdapter extends AbstractArticleBindingAdapter<TeacherArticleListRequest> {

    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public TeacherArticleBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView, ArticleCacheType.TEACHER_ARTICLE);
        // Starts from the page number that refreshList last saved, so a new adapter continues
        // paging where the previous one stopped.
        this.pageNum = DynamicManager.getTeacherArticlePageNum();
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    protected void toLoad() {
        new AbstractListDataBuffer<TeacherArticleListRequest>() {

            @Override
            public boolean isCached() {
                // isCached is true only when EmptyUtils finds the stored TEACHER_ARTICLE list
                // non-empty.
                return !EmptyUtils.isEmpty(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.TEACHER_ARTICLE));

            }

            @Override
            public void loadFromServerAndCache() {
                TeacherArticleBindingAdapter.this.load(null);
            }

            @Override
            public void loadFromCache() {
                TeacherArticleBindingAdapter.this.DataCache(DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.TEACHER_ARTICLE));
            }
        }.loadCacheIfExist(activity, getRequest());
    }

    @Override
    protected void refreshList(List<Article> resultList) {
        if (EmptyUtils.isEmpty(resultList)) {
            // An empty result only shows the empty view; the stored list and the saved page number
            // stay unchanged.
            listEmptyViewListener.showListEmptyView();
        } else {
            // Page 1 replaces the stored list instead of appending to it, so refreshing does not
            // duplicate articles already held.
            if (pageNum == 1) {
                DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.TEACHER_ARTICLE).clear();
            }
            DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.TEACHER_ARTICLE).addAll(resultList);
            super.refreshList(resultList);
            // Saved after the merge so that the next adapter's constructor resumes from this page.
            DynamicManager.setTeacherArticlePageNum(pageNum);
        }
    }

    @Override
    protected ArticleCacheType getArticleCacheType() {
        return ArticleCacheType.TEACHER_ARTICLE;
    }

    // 获取服务器请求request时的request
    @Override
    protected TeacherArticleListRequest getRequest() {
        TeacherArticleListRequest request = new TeacherArticleListRequest();
        request.setPageNum(pageNum);
        User user = AccountManager.getInstance().getUser();
        request.setRoleid(user.getUsertype());
        request.setUserid(user.getUserid());
        // Past page one, maxId is the publish id of the last stored article; for example, if the
        // list ends with id 120, the page-2 request carries maxId 120. Page 1 sends no maxId.
        if (pageNum > 1) {
            List<Article> articles = DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.TEACHER_ARTICLE);
            if (articles != null && articles.size() > 0) {
                request.setMaxId(articles.get(articles.size() - 1).getArticlePublishId());
            }
        }

        return request;
    }

}
