/*
 * Shows the articles of one topic, parsed from a JSON list and displayed through an ArticleAdapter
 * with cache type NONE. Unlike the other feeds, it uses no DynamicManager cache. Each request
 * carries the topic id from getId and the current page number.
 */
package com.hzy.android.lxj.module.org.ui.binding;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.request.TopicListOfIdRequest;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

/**
 * @ brief:话题的动态绑定
 */
public class TopicBindingAdapter extends SimpleListViewBindingAdapter<Article, TopicListOfIdRequest> {

    private BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener;

    public TopicBindingAdapter(BaseActivity activity, MyListView listView, BaseBindingListFragment.ListEmptyViewListener listEmptyViewListener) {
        super(activity, listView);
        this.listEmptyViewListener = listEmptyViewListener;
    }

    @Override
    public void setListeners() {
        setRefreshListener();
    }

    @Override
    protected void onGetResultListJson(String listJson) {
        List<Article> resultList = GSONUtil.gson.fromJson(listJson, new TypeToken<List<Article>>() {
        }.getType());
        // An empty page shows the empty view, yet the result is still passed to refreshList.
        if (resultList == null || resultList.size() <= 0) {
            listEmptyViewListener.showListEmptyView();
        }
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Article> getAdapter(BaseActivity activity, List<Article> list) {
        return new ArticleAdapter(activity, list, ArticleCacheType.NONE);
    }

    @Override
    protected TopicListOfIdRequest getRequest() {
        TopicListOfIdRequest requestBean = new TopicListOfIdRequest();
        requestBean.setTopicId(getId());
        requestBean.setPageNum(pageNum);
        return requestBean;
    }

    /**
     * Topic id sent with every request. This class always returns 0, and the method is protected
     * so a subclass can supply another.
     */
    protected int getId() {
        return 0;
    }
}
