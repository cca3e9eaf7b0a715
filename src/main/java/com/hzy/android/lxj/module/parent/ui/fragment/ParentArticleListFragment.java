/*
 * Parent-side article list with the square title, built on AbstractArticleListFragment and
 * rendered by ParentArticleBindingAdapter. When an edit screen returns OK with an "id_extra", each
 * cached PARENT_ARTICLE article with that publish id gets comment status 2. The adapter is then
 * refreshed from the same cached list, so the change shows without a reload. An empty list shows
 * the article empty text.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.common.ui.fragment.AbstractArticleListFragment;
import com.hzy.android.lxj.module.parent.bean.request.ParentArticleListRequest;
import com.hzy.android.lxj.module.parent.ui.binding.ParentArticleBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class ParentArticleListFragment extends AbstractArticleListFragment<ParentArticleListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    /**
     * Kept when the adapter is created so onActivityResult can reach its inner adapter.
     */
    ParentArticleBindingAdapter bindAdapter;
    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_title_no_driver;
    }

    @Override
    protected int getTitleResId() {
        return R.string.title_square;
    }

    @Override
    protected AbstractArticleBindingAdapter<ParentArticleListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        bindAdapter = new ParentArticleBindingAdapter(activity, listView, this);
        return bindAdapter;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == GPValues.TO_EDIT
                && data != null){
            // A missing extra gives 0, so only articles whose publish id is 0 would match.
            int id = data.getIntExtra("id_extra", 0);
            List<Article> list = DynamicManager.getInstance().getArticlesMap().get(ArticleCacheType.PARENT_ARTICLE);
            // Edits the list cached in DynamicManager in place. The loop runs to the end, so every
            // article with the id is updated.
            for(int i = 0; i < list.size(); i++)
            {
                if(list.get(i).getArticlePublishId().intValue() == id)
                {
                    list.get(i).setCommentStatus(2);
                }
            }
            // Passes the edited cached list back to the adapter to redraw the rows.
            bindAdapter.getAdapter().refresh(list);
        }
    }

    /**
     * Called by the base list when it has no items.
     */
    @Override
    public void showListEmptyView() {
        showArticleEmptyText();
    }
}
