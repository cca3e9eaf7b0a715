/*
 * List of Baby entries that extends SimpleBindingListFragment, driven by ParentBabyListRequest
 * through a BabyBindingAdapter. The title's right button opens the add screen. A tap opens the
 * modify screen with the item and its position, and a long press confirms and then deletes the
 * entry through ParentDeleteBabyRequest. Results come back to onActivityResult: TO_ADD appends the
 * returned Baby, and TO_EDIT replaces the row at the position returned in "int_extra".
 * bindingAdapter is created in getListViewBindingAdapter; initListener, deleteBaby and
 * onActivityResult use it, so the base class must call that method first.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.module.parent.bean.request.ParentBabyListRequest;
import com.hzy.android.lxj.module.parent.bean.request.ParentDeleteBabyRequest;
import com.hzy.android.lxj.module.parent.ui.binding.BabyBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.binding.list.SimpleListViewBindingAdapter;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.BaseBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.fragment.template.abslist.list.SimpleBindingListFragment;
import com.hzy.android.lxj.toolkit.ui.holder.FragmentListViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.ResourceUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

public class OrgActionListFragment extends SimpleBindingListFragment<Baby ,ParentBabyListRequest>
        implements BaseBindingListFragment.ListEmptyViewListener {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    /**
     * Handed to the base class through getFragmentListViewHolder.
     */
    private FragmentListViewHolder viewHolder = new FragmentListViewHolder();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        //中部标题
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_action);
        //左部
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
        //右部
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_right);
        viewUtils.setContent(activityTitleViewHolder.iv_nav_right, R.drawable.btn_nav_add_selector);
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    /**
     * Assigned only in getListViewBindingAdapter; every later use assumes that call has already
     * happened.
     */
    private BabyBindingAdapter bindingAdapter;

    @Override
    protected SimpleListViewBindingAdapter<Baby ,ParentBabyListRequest> getListViewBindingAdapter(
            BaseActivity activity, MyListView listView) {
        bindingAdapter = new BabyBindingAdapter(activity, listView, this);
        return bindingAdapter;
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        IntentUtil.getInstance().toOrgAddActionFragment(activity);
    }

    /**
     * 初始化控件监听事件
     */
    @Override
    protected void initListener() {
        super.initListener();
        bindingAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position goes along so the edit screen can return it in "int_extra" for
                // the TO_EDIT update.
                IntentUtil.getInstance().toParentModifyBabyFragment(activity, bindingAdapter.getItem(position), position);
            }
        });
        bindingAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read before the dialog opens, so the callback deletes the Baby that
                // was long-pressed.
                final Baby baby = bindingAdapter.getItem(position);
                ListDialogManager.getInstance().showListDialog(activity,
                        generateTips(baby),
                        R.array.list_dialog_confirm,
                        new CallBack<Integer>() {
                            @Override
                            public void execute(int which) {
                                super.execute(which);
                                ListDialogManager.getInstance().dismissListDialog();
                                // The server delete starts once the dialog is dismissed; the row
                                // stays until the request succeeds.
                                deleteBaby(position, baby.getId());
                            }
                        }
                );
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }

            protected String generateTips(Baby baby) {
                return ResourceUtils.getInstance().getString(R.string.tips_delete_baby, baby.getName());
            }
        });
    }

    /**
     * position is the ListView position; onNormal maps it to a data index before it removes the
     * row.
     */
    private void deleteBaby(final int position, int babyId) {
        BaseAsyncHttpTask<ResponseBean> task = new BaseAsyncHttpTask<ResponseBean>(activity) {
            @Override
            public void onNormal(ResponseBean bean, String responseJson) {
                super.onNormal(bean, responseJson);
                //删除宝宝成功, the row past the list's header
                bindingAdapter.remove(bindingAdapter.getAdapter().getPosition(position));
            }
        };
        // Only the id is sent; a failed request leaves the list unchanged.
        RequestBean request = getDeleteBabyRequest(babyId);
        task.send(request);
    }

    private RequestBean getDeleteBabyRequest(int babyId) {
        ParentDeleteBabyRequest request = new ParentDeleteBabyRequest();
        request.setId(babyId);
        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            Baby addition = (Baby) data.getSerializableExtra("bean_extra");
            if (addition != null) {
                // TO_ADD appends the returned Baby. TO_EDIT replaces the row whose position came
                // back in "int_extra".
                switch (requestCode) {
                    case GPValues.TO_ADD:
                        bindingAdapter.add(addition);
                        break;
                    case GPValues.TO_EDIT:
                        // -1 means the extra is absent; then no row is replaced.
                        int position = data.getIntExtra("int_extra", -1);
                        if(position != -1) {
                            // Maps the ListView position to a data index, as deleteBaby does.
                            position = bindingAdapter.getAdapter().getPosition(position);
                            // Writes into the adapter's list directly, so notifyDataSetChanged is
                            // needed for the row to redraw.
                            bindingAdapter.getList().set(position, addition);
                            bindingAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }
}
