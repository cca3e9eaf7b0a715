/*
 * Resets a password by phone in two steps. First a valid phone number requests an auth code; then
 * the phone, code and new password are checked and submitted. After the code is sent, the auth
 * code button is greyed and turns into a 60-second countdown. A Runnable posted every second
 * through the Handler decrements countdownTime and shows it, and at zero the Handler's TIME_OVER
 * message restores the button. The isClick flag is shared by the click handler, the send callback,
 * the Runnable and the Handler, and it blocks new code requests while the countdown runs.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.AuthCodeRequest;
import com.hzy.android.lxj.module.common.bean.request.ForgetPasswordRequest;
import com.hzy.android.lxj.module.common.bean.response.AuthCodeBean;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public class ForgetPasswordFragment extends BaseAttachTitleActivityFragment
        implements View.OnClickListener {
    /**
     * Used both as the tick delay in milliseconds and as the message code that the handler resets
     * on.
     */
    private static final int TIME_OVER = 1000;
    private FragmentViewHolder viewHolder = new FragmentViewHolder();
    /**
     * Seconds left on the countdown; the handler resets it to 60 when it reaches zero.
     */
    private int countdownTime = 60;
    /**
     * True from a successful code send until the countdown ends. While it is true, auth code taps
     * are ignored and the Runnable keeps rescheduling itself.
     */
    private boolean isClick;

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string
                .title_forget_password);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_parent;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(viewHolder.btn_submit, R.string.tips_submit);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.btn_auth_code.setOnClickListener(this);
        viewHolder.btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                checkInputAndSubmit();
                break;
            case R.id.btn_auth_code:
                if (!isClick) {
                    checkInputAndGetAuthCode();
                }
                break;
            default:
        }
    }

    public void checkInputAndGetAuthCode() {
        // When hasPhoneError reports a problem with the phone field, no request is sent.
        if (AccountManager.getInstance().hasPhoneError(viewHolder.edt_phone)) {
            return;
        }
        toGetAuthCode();
    }

    private void toGetAuthCode() {
        new BaseAsyncHttpTask<AuthCodeBean>(activity) {
            @Override
            public void onNormal(AuthCodeBean authCodeBean, String responseJson) {
                super.onNormal(authCodeBean, responseJson);
                ToastUtil.showMessage(R.string.tips_send_auth_code_success);
                // The guard keeps a second success callback from starting another countdown on top
                // of the running one.
                if (!isClick) {
                    viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_grey);
                    isClick = true;

                    // The first tick runs one second after the success, so the button then shows
                    // 59.
                    handler.postDelayed(task, TIME_OVER);
                }
            }
        }.send(getAuthCodeRequest());
    }

    private RequestBean getAuthCodeRequest() {
        AuthCodeRequest requestBean = new AuthCodeRequest();
        requestBean.setMobile(StringUtils.getString(viewHolder.edt_phone));
        return requestBean;
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the fragment. Both
     * the Runnable and the reset message go through it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_OVER:
                    // The tick the task queued before it ended is dropped with the countdown.
                    handler.removeCallbacks(task);
                    // Restores the idle state so the next tap can request a new code.
                    viewHolder.btn_auth_code.setText("获取验证码");
                    isClick = false;
                    countdownTime = 60;
                    viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_selector);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    private Runnable task = new Runnable() {
        public void run() {
            if (isClick) {
                // The next tick is queued before the display changes; the reset message later
                // removes that queued tick.
                handler.postDelayed(this, TIME_OVER);
                countdownTime--;
                viewHolder.btn_auth_code.setText(format(countdownTime) + "");
                // For example, after 60 ticks the value reaches 0, the button shows 00, and the
                // reset message is queued.
                if (countdownTime == 0) {
                    handler.sendEmptyMessage(TIME_OVER);
                }
            }
        }
    };

    /**
     * Pads single-digit values with a leading zero: 9 becomes 09, while 59 stays 59.
     */
    public String format(int i) {
        String s = i + "";
        if (s.length() == 1) {
            s = "0" + s;
        }
        return s;
    }

    private void checkInputAndSubmit() {
        if (hasInputError()) {
            return;
        }
        toSubmit();
    }

    /**
     * The checks run in order and stop at the first failure: phone, auth code, password, then the
     * confirmation against the password field.
     */
    private boolean hasInputError() {
        AccountManager accountManager = AccountManager.getInstance();
        return accountManager.hasPhoneError(viewHolder.edt_phone)
                || accountManager.hasAuthError(viewHolder.edt_auth_code)
                || accountManager.hasPasswordError(viewHolder.edt_password)
                || accountManager.hasConfirmPasswordError(viewHolder.edt_confirm, viewHolder
                .edt_password);
    }

    protected void toSubmit() {
        new BaseAsyncHttpTask<User>(activity) {
            @Override
            public void onNormal(User user, String responseJson) {
                super.onNormal(user, responseJson);
                ToastUtil.showMessage(responseJson);
                // Closes the host activity after the success toast, which ends the flow.
                activity.finish();
            }
        }.send(getSubmitRequest());
    }

    private RequestBean getSubmitRequest() {
        ForgetPasswordRequest requestBean = new ForgetPasswordRequest();
        // The phone number is sent as the username. The password goes as the MD5 string from
        // AccountManager rather than the raw text.
        requestBean.setUsername(StringUtils.getString(viewHolder.edt_phone));
        requestBean.setNewPassword(getMd5Password());
        requestBean.setCode(StringUtils.getString(viewHolder.edt_auth_code));
        return requestBean;
    }

    private String getMd5Password() {
        return AccountManager.getInstance().getMD5Password(viewHolder.edt_password);
    }

    class FragmentViewHolder implements UnMixable {
        EditText edt_phone;
        EditText edt_password;
        EditText edt_confirm;
        EditText edt_auth_code;
        TextView btn_auth_code;
        TextView btn_submit;
    }

    @Override
    public void onDestroy() {
        // The countdown stops with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
