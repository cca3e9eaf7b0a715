/*
 * Binds a list view of favorited articles. The base class fetches pages with the subclass's
 * request, and this class turns each JSON reply into Article objects shown through an
 * ArticleAdapter. A long press asks whether to drop that article from favorites. On confirmation
 * it sends a FavoritesRequest, and on a normal reply it removes the row from the adapter. The
 * adapter field is set only inside getArticleAdapter, so the removal depends on getAdapter having
 * run first.
 */
package com.hzy.android.lxj.module.common.ui.binding;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.common.dialog.ConfirmDialog;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.request.FavoritesRequest;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public abstract class FavoritesAbstractArticleBindingAdapter<Request extends BaseListRequestBean> extends SimpleListViewBindingAdapter<Article, Request> {

    /**
     * Cache type handed to the ArticleAdapter; the value from the constructor is overwritten by
     * getArticleCacheType() when the adapter is built.
     */
    private ArticleCacheType index;
    private List<Article> mList;
    private ArticleAdapter adapter;


    public FavoritesAbstractArticleBindingAdapter(final BaseActivity activity, MyListView listView, ArticleCacheType index) {
        super(activity, listView);
        this.index = index;

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // Captured before the dialog opens, so the request is built from the pressed
                // article even though the reply arrives later.
                final Article deleteArticle = getItem(position);

                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.show();

                dialog.setCustomerTitle("温馨提示")
                        .setCustomerMessage("是否取消收藏该求学记")
                        .setConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes first, so it is not left open while the
                                // request is in flight.
                                dialog.dismiss();

                                new BaseAsyncHttpTask<Article>(activity) {
                                    @Override
                                    public void onNormal(Article bean, String msg) {
                                        super.onNormal(bean, msg);
                                        FavoritesAbstractArticleBindingAdapter.this.adapter.remove(FavoritesAbstractArticleBindingAdapter.this.adapter.getPosition(position));
                                    }
                                }.send(getFavoritesRequest(deleteArticle));


                            }
                        });

                // Returning true marks the long press as consumed.
                return true;
            }
        });
    }

    /**
     * Copies the article's publish id, publisher id, publisher type and organize id into the
     * request, so the server can identify the favorite to cancel.
     */
    private FavoritesRequest getFavoritesRequest(Article bean) {
        FavoritesRequest requestBean = new FavoritesRequest();

        requestBean.setArticleId(bean.getArticlePublishId());
        // 2 = cancel the favorite
        requestBean.setCollectStatus(2);
        requestBean.setFromUserId(bean.getPublisherId());
        requestBean.setFromRoleId(bean.getPublisherType());
        requestBean.setFromOrgId(bean.getOrganizeId());

        return requestBean;
    }


    @Override
    protected void onGetResultListJson(String json) {
        // The TypeToken keeps the generic List<Article> type, so Gson builds Article elements
        // rather than maps; an empty body yields null, which is passed on unchanged.
        List<Article> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Article>>() {
        }.getType());

        refreshList(resultList);

    }

    @Override
    protected AbstractAdapterForAddHead<Article> getAdapter(BaseActivity activity, List<Article> entityList) {
        return getArticleAdapter(activity, entityList);
    }

    @Override
    protected abstract Request getRequest();

    /**
     * Stores the list and adapter for the long-press removal and refreshes index from the
     * subclass; an override should still call this so those fields get set.
     */
    protected ArticleAdapter getArticleAdapter(BaseActivity activity, List<Article> entityList) {
        mList = entityList;
        index = getArticleCacheType();
        adapter = new ArticleAdapter(activity, mList, index);
        return adapter;
    }

    protected abstract ArticleCacheType getArticleCacheType();
}
