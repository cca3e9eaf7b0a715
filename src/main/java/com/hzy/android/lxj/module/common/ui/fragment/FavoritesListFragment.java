/*
 * Lists the current user's favourite articles page by page. An anonymous
 * FavoritesAbstractArticleBindingAdapter builds each FavoritesListRequest from the logged-in
 * user's id and the adapter's pageNum. It also remembers the last list it was given, so each later
 * page can be anchored on that list's final article. When a refresh brings no articles, the
 * fragment's empty text view is shown.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.request.FavoritesListRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.binding.FavoritesAbstractArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class FavoritesListFragment extends SimpleBindingListFragment<Article,
        FavoritesListRequest> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_favorites_list);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected SimpleListViewBindingAdapter<Article, FavoritesListRequest>
    getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new FavoritesAbstractArticleBindingAdapter<FavoritesListRequest>(activity, listView, ArticleCacheType
                .FAVORITE_ARTICLE) {
            // The most recent list passed to refreshList. It is null until the first result
            // arrives, and getRequest reads it to anchor the next page.
            private List<Article> resultList;

            @Override
            protected ArticleCacheType getArticleCacheType() {
                return ArticleCacheType.FAVORITE_ARTICLE;
            }

            @Override
            protected FavoritesListRequest getRequest() {
                FavoritesListRequest request = new FavoritesListRequest();
                User user = AccountManager.getInstance().getUser();
                request.setUserid(user.getUserid());
                request.setPageNum(pageNum);
                // Only pages after the first carry maxId, taken from the last article of the
                // previous result. For example, if page 1 returned 10 articles, the request for
                // page 2 sends the 10th article's publish id. A missing or empty previous list
                // sends no maxId.
                if (pageNum > 1 && resultList != null && resultList.size() > 0) {
                    request.setMaxId(resultList.get(resultList.size() - 1)
                            .getArticlePublishId());
                }
                return request;
            }

            @Override
            protected void refreshList(List<Article> resultList) {
                // The base class handles the list first. The reference is then kept for the next
                // page request, and a null or empty result also shows the empty text.
                super.refreshList(resultList);
                this.resultList = resultList;
                if (resultList == null || resultList.size() <= 0) {
                    FavoritesListFragment.this.showEmptyTextView();
                }
            }
        };
    }


}
