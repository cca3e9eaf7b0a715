/*
 * Lets the user rename the org held by OrgManager. The org is read before the view is built, and
 * its name is placed in the text field. The right title button rejects blank input and otherwise
 * sends the id and the new name asynchronously. A normal reply is parsed as a list of Org. Its
 * first entry, or the handler's own result when the list is empty, goes back to the calling
 * activity as "bean_extra" with RESULT_OK, and then the activity finishes.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyNameRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class OrgModifyNameFragment extends BaseAttachTitleActivityFragment {
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    class FragmentViewHolder implements UnMixable {
        EditText edit_modify;
    }

    private Org bean;

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils.getInstance().setVisible(activityTitleViewHolder.iv_nav_left);
        ViewUtils.getInstance().setContent(activityTitleViewHolder.tv_head_title, R.string.title_modify_org_name);
        ViewUtils.getInstance().setVisible(activityTitleViewHolder.iv_nav_right2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_org_name;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // This must run before initViewDisplay and getOrgModifyNameRequest, which read bean
        // without a null check.
        bean= OrgManager.getInstance().getOrg();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        ViewUtils.getInstance().setContent(viewHolder.edit_modify, bean.getName());
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    public void onRight2Click(View view) {
        super.onRight2Click(view);
        // Text that trims to empty, such as three spaces, shows the empty-name message and returns
        // without a request; the name gets no other validation.
        if (viewHolder.edit_modify.getText() == null || viewHolder.edit_modify.getText().toString().trim().equals("")) {
            ToastUtil.showMessage(R.string.messege_org_name_null);
            return;
        } else {
            new BaseAsyncHttpTask<Org>(activity) {
                @Override
                public void onNormal(Org result, String json) {
                    super.onNormal(result, json);
                    // The reply body is decoded as an Org list; a null or empty list keeps the
                    // result the base task passed in.
                    List<Org> list = GSONUtil.gson.fromJson(json, new TypeToken<List<Org>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        result = list.get(0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("bean_extra", result);
                    // The activity closes on every normal reply, so the screen submits once per
                    // visit.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }.send(getOrgModifyNameRequest());
        }
    }

    private RequestBean getOrgModifyNameRequest() {
        OrgModifyNameRequest request = new OrgModifyNameRequest();
        request.setOrgId(bean.getId());
        // The untrimmed text is sent, so leading or trailing spaces go into the request.
        request.setName(viewHolder.edit_modify.getText().toString());
        return request;
    }


    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }
}
