/*
 * Lists OrgApplyInfo entries for review and sends a status request for one when it is tapped. The
 * base list fragment loads ExamineListRequest pages through ExamineBindingAdapter. That adapter is
 * kept in a field so that initListener can attach an item click handler to the same instance. A
 * tap reads the OrgApplyInfo at that position, sends an OrgApplyRequest built from its id, and on
 * success shows the raw response JSON as a toast.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.OrgApplyInfo;
import com.hzy.android.lxj.module.common.bean.request.ExamineListRequest;
import com.hzy.android.lxj.module.common.bean.request.OrgApplyRequest;
import com.hzy.android.lxj.module.common.ui.binding.ExamineBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

/**
 * 审核
 */
public class ExamineFragment extends SimpleBindingListFragment<OrgApplyInfo,
        ExamineListRequest> implements BaseBindingListFragment.ListEmptyViewListener {
    /**
     * Returned by getFragmentListViewHolder, which gives the base class this instance for the
     * shared list views.
     */
    private FragmentListViewHolder viewHolder = new FragmentListViewHolder();
    private ExamineBindingAdapter bindingAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_examine);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    @Override
    protected SimpleListViewBindingAdapter<OrgApplyInfo, ExamineListRequest> getListViewBindingAdapter(BaseActivity
                                                                                                               activity,
                                                                                                       MyListView
                                                                                                               listView) {
        // Kept in a field because initListener needs this same adapter instance; the field stays
        // null until this method runs.
        bindingAdapter = new ExamineBindingAdapter(activity, listView, this);
        return bindingAdapter;
    }

    @Override
    protected void initListener() {
        // The base listeners are set first. The item click setup below dereferences
        // bindingAdapter, so it relies on getListViewBindingAdapter having already run.
        super.initListener();
        bindingAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the AdapterView, so the position maps to whatever the
                // adapter currently holds.
                final OrgApplyInfo orgApplyInfo = (OrgApplyInfo) parent.getItemAtPosition(position);
                new BaseAsyncHttpTask<OrgApplyInfo>(activity) {

                    @Override
                    public void onNormal(OrgApplyInfo orgApplyInfo, String responseJson) {
                        super.onNormal(orgApplyInfo, responseJson);
                        // The response body is shown as it is, and the list is not reloaded here.
                        ToastUtil.showMessage(responseJson);
                    }
                }.send(getOrgApplyRequest(orgApplyInfo.getId()));
            }
        });
    }

    /**
     * Builds the request for one application: the id comes from the tapped item, and the status is
     * fixed at 1 for every tap.
     */
    private RequestBean getOrgApplyRequest(int applyId) {
        OrgApplyRequest request = new OrgApplyRequest();
        request.setApplyId(applyId);
        request.setStatus(1);
        return request;
    }

    @Override
    public void showListEmptyView() {
        // Called by the adapter, which received this fragment as its ListEmptyViewListener.
        showEmptyTextView();
    }


}
