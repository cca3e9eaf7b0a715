/*
 * Shows the logged-in teacher's contact list in a layout with no title area. The anonymous adapter
 * builds each request from the current account's user id and turns off loading further pages, so
 * the list comes from a single request. The fragment registers itself as the empty-view listener,
 * and it fills the activity's title bar with the contact-list title and a visible left navigation
 * button.
 */
package com.hzy.android.lxj.module.teacher.ui.fragment;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.teacher.ui.binding.TeacherContactBindingAdapter;
import com.hzy.android.lxj.module.teacher.ui.request.TeacherContactRequest;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class TeacherContactListFragment extends SimpleBindingListFragment implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    protected SimpleListViewBindingAdapter getListViewBindingAdapter(BaseActivity activity, MyListView listView) {
        return new TeacherContactBindingAdapter<TeacherContactRequest>(activity, listView, this) {
            @Override
            protected TeacherContactRequest getRequest() {
                TeacherContactRequest request = new TeacherContactRequest();
                request.setUserid(AccountManager.getInstance().getUserId());
                return request;
            }

            @Override
            protected boolean isCanLoadMore() {
                return false;
            }
        };
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_class_contact_list);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }

}
