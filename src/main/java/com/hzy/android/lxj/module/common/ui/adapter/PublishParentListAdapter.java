package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 发布时选择的家长列表. With a check box per row when checkable (ParentListActivity), or as a
 * plain list of the chosen parents.
 */
public class PublishParentListAdapter extends AbstractAdapter<CourseUserInfo> {

    /**
     * Checked state by row position, shared with the list's click handler. Reset to all false by
     * each new adapter.
     */
    private static HashMap<Integer, Boolean> isSelected;

    private boolean checkable;

    public PublishParentListAdapter(List<CourseUserInfo> list, Context context, boolean checkable) {
        super(context, list);
        this.checkable = checkable;
        isSelected = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            isSelected.put(i, false);
        }
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_publish_parent_list;
    }

    @Override
    protected BaseAdapterViewHolder<CourseUserInfo> getItemViewHolder(int viewType) {
        return new ViewHolder();
    }

    /**
     * Set as the row's tag, so the list's click handler can toggle cb.
     */
    public class ViewHolder extends BaseAdapterViewHolder<CourseUserInfo> {
        public CheckBox cb;
        TextView tv_baby_name;
        TextView tv_parent_name;

        @Override
        public void setData(CourseUserInfo bean, int position) {
            ViewUtils viewUtils = ViewUtils.getInstance();
            viewUtils.setContent(tv_baby_name, bean.getBabyName());
            viewUtils.setContent(tv_parent_name, bean.getParentName());
            cb.setVisibility(checkable ? View.VISIBLE : View.GONE);
            cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        }
    }
}
