/*
 * Binds a list view to pages of Article items. Result JSON is parsed with Gson and passed to
 * refreshList. Rows come from getArticleAdapter, which also keeps the backing list and replaces
 * the cache type with getArticleCacheType(). PARENT_ARTICLE, TEACHER_ARTICLE and ORG_ARTICLE get a
 * long-click listener, but only PARENT_ARTICLE opens the delete confirmation. A confirmed delete
 * sends a DeleteArticleRequest; on a normal reply the article is removed from the DynamicManager
 * cache list for that type and from the adapter's list, and the view is invalidated.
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
import com.hzy.android.lxj.module.common.bean.request.DeleteArticleRequest;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.module.parent.ui.adapter.ParentArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public abstract class AbstractArticleBindingAdapter<Request extends BaseListRequestBean> extends SimpleListViewBindingAdapter<Article, Request> {

    /**
     * This is the same list object handed to the row adapter in getArticleAdapter, so removing
     * from it changes what the adapter shows; it stays null until the adapter is built.
     */
    private List<Article> mList;
    private ArticleAdapter adapter;
    /**
     * Set in the constructor, then replaced by getArticleCacheType() when the adapter is built.
     * getDeleteArticleRequest reads this field, while the long-click listener uses the constructor
     * parameter it captured.
     */
    private ArticleCacheType index;
    /**
     * Holds the article picked by the last long click; the confirm handler and the network
     * callback read it later, so a newer long click replaces it before they run.
     */
    private Article deleteArticle;

    /**
     * @param index 注意，该页面类别index不能重复
     */
    public AbstractArticleBindingAdapter(final BaseActivity activity, MyListView listView, final ArticleCacheType index) {
        super(activity, listView);
        this.index = index;
        // Other cache types get no long-click listener from this class.
        if (index == ArticleCacheType.PARENT_ARTICLE
                || index == ArticleCacheType.TEACHER_ARTICLE
                || index == ArticleCacheType.ORG_ARTICLE) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (index == ArticleCacheType.PARENT_ARTICLE) {
                        // A long press on position 1 does nothing but still consumes the event,
                        // because true is returned. Any other position reads the item one row
                        // back, e.g. position 3 selects getItem(2).
                        if (position != 1) {
                            deleteArticle = getItem(position);
                            if (index == ArticleCacheType.PARENT_ARTICLE) {
                                deleteArticle = getItem(position - 1);
                            }
                            // The dialog is shown first, and its title, message and confirm
                            // handler are set afterwards.
                            final ConfirmDialog dialog = new ConfirmDialog(activity);
                            dialog.show();
                            dialog.setCustomerTitle("温馨提示")
                                    .setCustomerMessage("是否删除该求学记")
                                    .setConfirmClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            //删除
                                            if (deleteArticle == null) {
                                                return;
                                            }
                                            new BaseAsyncHttpTask<Article>(activity) {
                                                @Override
                                                public void onNormal(Article t, String json) {
                                                    super.onNormal(t, json);
                                                    // 当前adapter数据的删除
                                                    List<Article> myList = DynamicManager.getInstance().getArticlesMap().get(index);
                                                    if (myList != null) {
                                                        for (int i = 0; i < myList.size(); i++) {
                                                            Article article = myList.get(i);
                                                            if (deleteArticle.getId() == article.getId()) { // 看日志id
                                                                myList.remove(i); // 删除内存中的值
                                                                if (mList != null) {
                                                                    mList.remove(i);
                                                                }
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Only a ParentArticleAdapter has its month-title
                                                    // map reset after the removal.
                                                    if (adapter != null && adapter instanceof ParentArticleAdapter) {
                                                        ParentArticleAdapter parentArticleAdapter = (ParentArticleAdapter) adapter;
                                                        if (parentArticleAdapter != null) {
                                                            parentArticleAdapter.resetMapMonthTitle();
                                                        }
                                                    }
                                                    // The view is invalidated even when no matching
                                                    // article was found.
                                                    adapter.notifyDataSetInvalidated();
                                                }
                                            }.send(getDeleteArticleRequest(deleteArticle));
                                        }
                                    });
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Teacher and org types identify the article by its log id. Every other type uses the publish
     * id, including PARENT_ARTICLE, the only type whose listener sends a delete.
     */
    private DeleteArticleRequest getDeleteArticleRequest(Article t) {
        DeleteArticleRequest requestBean = new DeleteArticleRequest();
        if (index == ArticleCacheType.TEACHER_ARTICLE || index == ArticleCacheType.ORG_ARTICLE) {
            requestBean.setArticleId(t.getArticleLogId());
        } else {
            requestBean.setArticleId(t.getArticlePublishId());
        }
        return requestBean;
    }

    @Override
    protected void onGetResultListJson(String json) {
        // The anonymous TypeToken keeps the generic List<Article> type for Gson; a null or empty
        // result is still passed to refreshList.
        List<Article> resultList = GSONUtil.gson.fromJson(json, new TypeToken<List<Article>>() {
        }.getType());
        refreshList(resultList);
    }

    @Override
    protected AbstractAdapterForAddHead<Article> getAdapter(BaseActivity activity, List<Article> list) {
        return getArticleAdapter(activity, list);
    }

    /**
     * Stores the list and the resolved cache type before building the adapter, so the delete
     * callback edits the same list the adapter displays.
     */
    protected ArticleAdapter getArticleAdapter(BaseActivity activity, List<Article> list) {
        mList = list;
        index = getArticleCacheType();

        adapter = getParentArticleAdapter(activity, mList);
        return adapter;
    }

    /**
     * Subclasses may override this to return another ArticleAdapter type; the default builds a
     * plain ArticleAdapter with the current index.
     */
    protected ArticleAdapter getParentArticleAdapter(BaseActivity activity, List<Article> mList) {
        return new ArticleAdapter(activity,  mList, index);
    }

    protected abstract ArticleCacheType getArticleCacheType();

    @Override
    protected abstract Request getRequest();

}
