/*
 * Lists the parent's babies. The title's right button adds a baby, a tap opens its edit screen,
 * and a long press asks to confirm before deleting. A Baby returned in "bean_extra" is applied
 * straight to the adapter: appended for GPValues.TO_ADD, replaced by position for
 * GPValues.TO_EDIT. A deleted row is removed only after the server request succeeds.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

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

/**
 * 孩子列表
 */
public class ParentBabyListFragment extends SimpleBindingListFragment<Baby, ParentBabyListRequest>
        implements BaseBindingListFragment.ListEmptyViewListener {

    /**
     * Set in getListViewBindingAdapter. initListener dereferences it, so the adapter must be
     * created before listeners are set.
     */
    private BabyBindingAdapter bindingAdapter;
    private FragmentListViewHolder viewHolder = new FragmentListViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_view_no_title;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils util = ViewUtils.getInstance();
        util.setContent(activityTitleViewHolder.tv_head_title, R.string.title_baby);
        util.setVisible(activityTitleViewHolder.iv_nav_left);
        util.setVisible(activityTitleViewHolder.iv_nav_right);
        // The right icon becomes the add button that onRightClick handles.
        util.setContent(activityTitleViewHolder.iv_nav_right, R.drawable.btn_nav_add_selector);
    }

    @Override
    protected FragmentListViewHolder getFragmentListViewHolder() {
        return viewHolder;
    }

    @Override
    protected SimpleListViewBindingAdapter<Baby, ParentBabyListRequest> getListViewBindingAdapter
            (BaseActivity activity, MyListView listView) {
        bindingAdapter = new BabyBindingAdapter(activity, listView, this);
        return bindingAdapter;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The new baby comes back through onActivityResult under GPValues.TO_ADD.
        IntentUtil.getInstance().toParentAddBabyFragment(activity);
    }

    @Override
    protected void initListener() {
        super.initListener();
        bindingAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped item and its position. onActivityResult reads the position
                // back from "int_extra".
                IntentUtil.getInstance().toParentModifyBabyFragment(activity, bindingAdapter
                        .getItem(position), position);
            }
        });
        
        bindingAdapter.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                                           long id) {

                // Item and position are captured as finals, so the dialog callback deletes the row
                // that was pressed.
                final Baby item = bindingAdapter.getItem(position);
                ListDialogManager.getInstance().showListDialog(activity, generateTips(item), R
                        .array.list_dialog_confirm, new CallBack() {
                    // The chosen index is not checked. Any entry in list_dialog_confirm closes the
                    // dialog and runs the delete.
                    public void execute(int which) {
                        super.execute(which);
                        ListDialogManager.getInstance().dismissListDialog();
                        deleteBaby(position, item.getId());
                    }
                });

                // Consumed, so no item click opens the edit screen as well.
                return true;
            }

            protected String generateTips(Baby baby) {
                return ResourceUtils.getInstance().getString(R.string.tips_delete_baby, baby.getName());
            }
        });
    }

    /**
     * Only the id goes to the server. The position is kept for removing the row once the server
     * reports success.
     */
    private void deleteBaby(final int position, int id){
        new BaseAsyncHttpTask<ResponseBean>(activity){
            public void onNormal(ResponseBean bean, String listJson) {
                super.onNormal(bean,listJson);
                // Removes the row captured at long-press time, past the list's header.
                bindingAdapter.remove(bindingAdapter.getAdapter().getPosition(position));
            }
        }.send(getDeleteBabyRequest(id));
    }


    /**
     * The delete request carries only the baby's id.
     */
    private RequestBean getDeleteBabyRequest(int id)
    {
        ParentDeleteBabyRequest request1 = new ParentDeleteBabyRequest();
        request1.setId(id);
        return request1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing or null Baby is ignored for both request codes.
        if (resultCode == Activity.RESULT_OK && data != null){
            Baby bean = (Baby) data.getSerializableExtra("bean_extra");
            if (bean != null){
                switch (requestCode){
                    case GPValues.TO_ADD:
                        // An added baby goes to the end of the list.
                        bindingAdapter.add(bean);
                        break;
                    case GPValues.TO_EDIT:
                        // An edited baby replaces one row. A missing int_extra gives -1, and the list is
                        // left unchanged.
                        int position = data.getIntExtra("int_extra", -1);
                        if (position != -1){
                            // Converted the same way as on delete, then used to index getList().
                            // notifyDataSetChanged redraws the replaced row.
                            position = bindingAdapter.getAdapter().getPosition(position);
                            bindingAdapter.getList().set(position, bean);
                            bindingAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Called by the base list when it has no items.
     */
    @Override
    public void showListEmptyView() {
        showEmptyTextView();
    }
}
