/*
 * Shows the article linked to a message as a single load with no paging, using a layout without a
 * fragment title while setting the host activity's title bar. The message arrives as a
 * serializable intent extra read in initDataBeforeView. The adapter's request is built from that
 * message, so the extra must be read before the adapter asks for data. Caching is set to NONE in
 * both the constructor argument and the overridden getter.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.bean.request.ArticleDetailRequest;
import com.hzy.android.lxj.module.common.ui.binding.DetailAbstractArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class ArticleDetailFragment extends SimpleBindingListFragment<Article, ArticleDetailRequest> {
    private Msg msg;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_article_detail);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();

        // The key "bean_extra" must match the one the sender used. If the extra is absent, msg
        // stays null and getRequest throws when it reads the id.
        msg = (Msg) activity.getIntent()
                .getSerializableExtra("bean_extra");
    }

    @Override
    protected SimpleListViewBindingAdapter<Article, ArticleDetailRequest> getListViewBindingAdapter
            (BaseActivity activity, MyListView listView) {
        return new DetailAbstractArticleBindingAdapter<ArticleDetailRequest>(activity, listView, ArticleCacheType.NONE) {

            @Override
            protected ArticleCacheType getArticleCacheType() {
                return ArticleCacheType.NONE;
            }

            @Override
            protected ArticleDetailRequest getRequest() {
                ArticleDetailRequest request = new ArticleDetailRequest();
                // The request carries both the message id and the message's target id, which is
                // sent as the article id.
                request.setMsgId(msg.getId());
                request.setArticleId(msg.getTargetid());
                return request;
            }

            @Override
            protected void refreshList(List<Article> resultList) {
                super.refreshList(resultList);

                // After the base refresh has applied the result, a null or empty result also shows
                // the empty text view.
                if (resultList == null || resultList.size() <= 0) {
                    showEmptyTextView();
                }
            }

            @Override
            protected boolean isCanLoadMore() {
                // Returning false turns off loading further pages, so the detail is fetched once
                // per refresh.
                return false;
            }

        };

    }
}
