/*
 * Logs a user in. The username field is prefilled with the stored login name. A login tap
 * validates the username and password and passes a LoginRequest to LoginHttpTask, and the
 * forgot-password link opens the reset screen through IntentUtil. The password leaves the form
 * only as AccountManager's MD5 string, never as typed text.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.async.http.LoginHttpTask;
import com.hzy.android.lxj.module.common.bean.request.LoginRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class LoginFragment extends BaseAttachTitleActivityFragment implements View.OnClickListener {

    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_login);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // The stored name is read after the views exist; a null result leaves the field as the
        // layout set it.
        String loginName = AccountManager.getInstance().getLoginName(activity);
        if (loginName != null) {
            viewHolder.edt_username.setText(loginName);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.btn_login.setOnClickListener(this);
        viewHolder.tv_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                checkInputAndSubmit();
                break;
            case R.id.tv_forget_password:
                IntentUtil.getInstance().toForgetPasswordFragment(activity);
                break;
            default:
        }
    }

    private void checkInputAndSubmit() {
        // Nothing is sent while either field fails validation.
        if (!hasInputError()) {
            submit();
        }
    }

    /**
     * 检测 登入账号、密码输入框
     */
    private boolean hasInputError() {
        AccountManager accountManager = AccountManager.getInstance();
        // Stops at the first failing check, so the password is checked only when the username
        // passes.
        return accountManager.hasUsernameError(viewHolder.edt_username)
                || accountManager.hasPasswordError(viewHolder.edt_password);
    }

    private void submit() {
        // Response handling belongs to LoginHttpTask; this fragment only builds and sends the
        // request.
        new LoginHttpTask(activity).send(getRequest());
    }

    private LoginRequest getRequest() {
        LoginRequest requestBean = new LoginRequest();
        requestBean.setUsername(StringUtils.getString(viewHolder.edt_username));
        // Sets the MD5 string from getMD5Password, not the typed password.
        requestBean.setPasswordhash(getMd5Password());
        return requestBean;
    }

    private String getMd5Password() {
        return AccountManager.getInstance().getMD5Password(viewHolder.edt_password);
    }

    /**
     * Views of the login layout, handed to the base class through initViewHolder.
     */
    class FragmentViewHolder implements UnMixable {
        EditText edt_username;
        EditText edt_password;
        RadioButton rb_left;
        TextView btn_login;
        TextView tv_forget_password;
    }
}
