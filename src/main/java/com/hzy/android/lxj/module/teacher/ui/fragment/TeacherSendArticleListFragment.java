/*
 * Lists the articles sent to one user, who is read as a TeacherUserInfo from the activity intent's
 * "bean_extra" extra. initDataBeforeView must run before any request is built, because getRequest
 * reads bean for the target user id and the baby name. The anonymous adapter uses no article
 * cache. It pages by remembering the last result list, and when a refresh returns nothing, it
 * shows the fragment's empty text.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import android.content.Intent;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUserInfo;
import com.hzy.android.lxj.module.common.bean.enums.ArticleCacheType;
import com.hzy.android.lxj.module.common.ui.binding.AbstractArticleBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherSendArticleRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import java.util.List;

public class TeacherSendArticleListFragment extends SimpleBindingListFragment<Article, TeacherSendArticleRequest> {

    /**
     * Target user read from the intent; it stays null until initDataBeforeView has run.
     */
    private TeacherUserInfo bean;
    private int toUserid;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_teacher_send_article);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        Intent intent = activity.getIntent();
        bean = (TeacherUserInfo) intent.getSerializableExtra("bean_extra");
    }

    @Override
    protected SimpleListViewBindingAdapter<Article, TeacherSendArticleRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new AbstractArticleBindingAdapter<TeacherSendArticleRequest>(activity, listView, ArticleCacheType.NONE) {

            // The last list passed to refreshList; the publish id of its final item marks where
            // the next page starts.
            private List<Article> resultList;

            @Override
            protected ArticleCacheType getArticleCacheType() {
                return ArticleCacheType.NONE;
            }

            @Override
            protected TeacherSendArticleRequest getRequest() {
                TeacherSendArticleRequest request = new TeacherSendArticleRequest();
                request.setToUserId(bean.getUserid());
                request.setPageNum(pageNum);
                request.setBabyName(bean.getBabyName());
                // From page 2 on, the request carries the last seen article's publish id as maxId.
                // For example, requesting page 3 after a list ending at publish id 40 sends maxId
                // 40. Page 1, or a missing or empty list, sends no maxId.
                if (pageNum > 1 && resultList != null && resultList.size() > 0)
                    request.setMaxId(resultList.get(resultList.size() - 1).getArticlePublishId());
                return request;
            }

            @Override
            protected void refreshList(List<Article> resultList) {
                super.refreshList(resultList);
                this.resultList = resultList;
                // A null result and an empty result both count as empty, and the empty text is
                // shown only after the base refresh has run.
                if (resultList == null || resultList.size() <= 0) {
                    TeacherSendArticleListFragment.this.showEmptyTextView();
                }
            }
        };
    }
}
