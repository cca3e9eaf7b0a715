/*
 * Presents organisation applications for review as rows of item_examine showing the organisation
 * name and contact phone. The base adapter takes the one layout and holder for any view type, and
 * each bind routes both strings through the shared ViewUtils setter.
 */
package com.hzy.android.lxj.module.common.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.OrgApplyInfo;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapterForAddHead;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

import butterknife.InjectView;

/**
 * 审核列表
 * 
 */
public class ExamineAdapter extends AbstractAdapterForAddHead<OrgApplyInfo> {

    public ExamineAdapter(Context context, List<OrgApplyInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayout(int viewType) {
        return R.layout.item_examine;
    }

    @Override
    protected BaseAdapterViewHolder<OrgApplyInfo> getItemViewHolder(int viewType) {
        return new AdapterViewHolder();
    }

    class AdapterViewHolder extends BaseAdapterViewHolder<OrgApplyInfo> {

        @InjectView(R.id.tv_org_name)
        TextView tv_org_name;
        @InjectView(R.id.tv_phone)
        TextView tv_phone;

        @Override
        public void setData(OrgApplyInfo bean, int position) {
            // A null bean skips binding, so the row keeps whatever text its recycled views last
            // held.
            if (bean != null) {

                ViewUtils viewUtils = ViewUtils.getInstance();
                viewUtils.setContent(tv_org_name, bean.getOrganizeName());
                viewUtils.setContent(tv_phone, bean.getContactsPhone());

            }

        }

    };

}
