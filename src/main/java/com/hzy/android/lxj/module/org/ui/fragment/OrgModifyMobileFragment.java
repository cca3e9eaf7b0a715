/*
 * Lets the user edit the contact phone of the org held by OrgManager and send the change to the
 * server. The org is read once before the view is built. Its phone is put in the text field with a
 * phone keypad. The right title button runs validation and then an async request. On a normal
 * reply the updated org goes back to the calling activity under the "bean_extra" key with
 * RESULT_OK, and the activity finishes.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyMobileRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ValidateUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

public class OrgModifyMobileFragment extends BaseAttachTitleActivityFragment {
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    class FragmentViewHolder implements UnMixable {
        EditText edit_modify;
    }

    private Org bean;

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils.getInstance().setVisible(activityTitleViewHolder.iv_nav_left);
        ViewUtils.getInstance().setContent(activityTitleViewHolder.tv_head_title, R.string.title_modify_mobile);
        ViewUtils.getInstance().setVisible(activityTitleViewHolder.iv_nav_right2);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_org_mobile;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // initViewDisplay and getOrgModifyMobileRequest both dereference bean without a null
        // check, so it must be set here before either runs.
        bean= OrgManager.getInstance().getOrg();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        ViewUtils.getInstance().setContent(viewHolder.edit_modify, bean.getContactsPhone());
        // The phone input type only changes the keyboard shown; the text is still checked by
        // ValidateUtils on save.
        viewHolder.edit_modify.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
    }

    @Override
    public void onRight2Click(View view) {
        super.onRight2Click(view);
        // The checks run in order. Text that trims to empty, such as two spaces, shows the empty
        // message. Next, ValidateUtils.validatePhone must accept the text. Only then is the
        // request sent, and each failure returns without a network call.
        if (viewHolder.edit_modify.getText() == null || viewHolder.edit_modify.getText().toString().trim().equals("")) {
            ToastUtil.showMessage(R.string.messege_mobile_null);
            return;
        } else if (!ValidateUtils.validatePhone(StringUtils.getString(viewHolder.edit_modify))) {
            // This message is a literal string, while the blank case above uses a string resource.
            ToastUtil.showMessage("请输入正确的手机号码");
            return;
        } else {
            new BaseAsyncHttpTask<Org>(activity) {
                @Override
                public void onNormal(Org result, String json) {
                    super.onNormal(result, json);
                    // The reply body is parsed again as a list of Org. When it has at least one
                    // entry, the first replaces result; otherwise the result the base task passed
                    // in is returned.
                    List<Org> list = GSONUtil.gson.fromJson(json, new TypeToken<List<Org>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        result = list.get(0);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("bean_extra", result);
                    // The result and finish run on every normal reply, so the caller gets
                    // RESULT_OK even when the parsed list was empty.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }.send(getOrgModifyMobileRequest());
        }
    }

    private RequestBean getOrgModifyMobileRequest() {
        OrgModifyMobileRequest request = new OrgModifyMobileRequest();
        request.setOrgId(bean.getId());
        // The field text is sent as typed, without the trim used in the blank check.
        request.setContactsPhone(viewHolder.edit_modify.getText().toString());
        return request;
    }


    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }
}
