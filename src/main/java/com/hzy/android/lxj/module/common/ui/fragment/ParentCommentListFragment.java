/*
 * Comment list for one target, whose id comes from the launching activity's "id_extra" intent
 * extra. The id is read when the adapter is built, and the adapter asks for it again through
 * getTargetId. The activity title is set to the comment title with the left navigation icon shown.
 * An empty list is shown through the empty text view.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Comment;
import com.hzy.android.lxj.module.common.bean.request.CommentListRequest;
import com.hzy.android.lxj.module.common.ui.binding.CommentListBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class ParentCommentListFragment extends SimpleBindingListFragment<Comment, CommentListRequest> implements BaseBindingListFragment.ListEmptyViewListener {

    private int id;

    @Override
    protected SimpleListViewBindingAdapter<Comment, CommentListRequest> getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        // A missing extra gives 0. The field is set here, before the adapter exists, and the
        // anonymous adapter reads it on each getTargetId call rather than copying it.
        id = activity.getIntent().getIntExtra("id_extra", 0);
        return new CommentListBindingAdapter(activity, listView, this) {
            @Override
            protected int getTargetId() {
                return ParentCommentListFragment.this.id;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils utils = ViewUtils.getInstance();
        // Sets the shared title bar's text and makes its left icon visible; other title views are
        // left as they are.
        utils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_comment);
        utils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    public void showListEmptyView() {
        // The empty-list callback simply shows the base fragment's empty text view.
        showEmptyTextView();
    }
}
