/*
 * Parent-side base for article lists. The constructor builds a header with the current user's
 * avatar and nickname and adds it above the article rows, while the common article base does the
 * loading. Subclasses choose the cache type, which is passed to the ParentArticleAdapter created
 * in getParentArticleAdapter. That same adapter instance is returned by getAdapter and has its
 * month-title map reset on each refresh.
 */
package com.hzy.android.lxj.module.parent.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.BaseListRequestBean;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.adapter.ArticleAdapter;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.parent.bean.request.ParentArticleListRequest;
import com.hzy.android.lxj.module.parent.ui.adapter.ParentArticleAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public abstract class ParentAbstractArticleBindingAdapter<Request extends BaseListRequestBean> extends AbstractArticleBindingAdapter<ParentArticleListRequest> {
    private ParentArticleAdapter adapter;
    private List<Article> mList;
    private ArticleCacheType index;

    public ParentAbstractArticleBindingAdapter(BaseActivity activity, MyListView listView, ArticleCacheType type) {
        // The parent class always receives PARENT_ARTICLE; the type argument is only stored in
        // index.
        super(activity, listView, ArticleCacheType.PARENT_ARTICLE);
        index = type;
        View view = activity.getLayoutInflater().inflate(R.layout.parent_article_head, null);
        ViewUtils utils = ViewUtils.getInstance();
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_username);
        User user = AccountManager.getInstance().getUser();
        // icon_profile is passed as the default image for the avatar.
        utils.setContent(iv_icon, user.getHead(), R.drawable.icon_profile);
        utils.setContent(tv_nickname, user.getNickname());
        // The header is added to the inner refreshable list view, so it sits above every article
        // row.
        listView.mRefreshableView.addHeaderView(view);
    }


    @Override
    protected ArticleAdapter getParentArticleAdapter(BaseActivity activity, List<Article> mList) {
        // Kept in a field so getAdapter and onRefreshListener work on the same instance this
        // method returns.
        adapter = new ParentArticleAdapter(activity, mList, getArticleCacheType());
        return adapter;
    }

    @Override
    protected abstract ArticleCacheType getArticleCacheType();

    @Override
    public ParentArticleAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onRefreshListener() {
        super.onRefreshListener();
        // adapter stays null until getParentArticleAdapter has run, hence the check before the
        // reset.
        if (adapter != null) adapter.resetMapMonthTitle();
    }
}
