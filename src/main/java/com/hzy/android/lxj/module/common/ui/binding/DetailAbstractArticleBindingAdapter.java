/*
 * Article list binding with no long-click delete. Result JSON is parsed with Gson into Article
 * rows and passed to refreshList. getArticleAdapter builds a plain ArticleAdapter, keeping the
 * list and the cache type from getArticleCacheType(). Subclasses supply the cache type and the
 * request.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public abstract class DetailAbstractArticleBindingAdapter<Request extends BaseListRequestBean> extends SimpleListViewBindingAdapter<Article, Request> {

    private List<Article> mList;
    private ArticleAdapter adapter;
    /**
     * Set in the constructor, then replaced by getArticleCacheType() each time the adapter is
     * built.
     */
    private ArticleCacheType index;

    /**
     * @param index 注意，该页面类别index不能重复
     */
    public DetailAbstractArticleBindingAdapter(final BaseActivity activity, MyListView listView, final ArticleCacheType index) {
        super(activity, listView);
        this.index = index;
    }

    @Override
    protected void onGetResultListJson(String json) {
        List<Article> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Article>>() {
        }.getType());
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Article> getAdapter(BaseActivity activity, List<Article> list) {
        return getArticleAdapter(activity, list);
    }

    /**
     * Subclasses may override this; mList and adapter keep the most recently built list and
     * adapter.
     */
    protected ArticleAdapter getArticleAdapter(BaseActivity activity, List<Article> list) {
        mList = list;
        index = getArticleCacheType();

        adapter = new ArticleAdapter(activity, mList, index);
        return adapter;
    }

    protected abstract ArticleCacheType getArticleCacheType();

    @Override
    protected abstract Request getRequest();

}
