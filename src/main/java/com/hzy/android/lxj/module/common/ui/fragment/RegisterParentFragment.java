/*
 * Parent registration form. The auth code button validates the phone and sends a type 1 code
 * request; on success it runs a 60 second countdown. The countdown uses a Handler, a
 * self-reposting Runnable and the shared isClick and countdownTime fields. Submit checks phone,
 * code, password and confirmation through AccountManager, then sends a RegisterRequest carrying
 * the phone as username, the MD5 password hash and the code through LoginHttpTask. A separate link
 * opens organisation registration.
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
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.async.http.LoginHttpTask;
import com.hzy.android.lxj.module.common.bean.request.AuthCodeRequest;
import com.hzy.android.lxj.module.common.bean.request.RegisterRequest;
import com.hzy.android.lxj.module.common.bean.response.AuthCodeBean;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;

/**
 * <p/>
 * Description : 家长注册
 */
public class RegisterParentFragment extends BaseTemplateFragment implements View.OnClickListener {


    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_parent_layout;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The fragment itself is the listener for all three views, and onClick tells them apart by
        // id.
        viewHolder.btn_auth_code.setOnClickListener(this);
        viewHolder.btn_submit.setOnClickListener(this);
        viewHolder.org_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                checkInputAndSubmit();
                break;
            case R.id.btn_auth_code:
                // Taps during the countdown are ignored because isClick stays true until TIME_OVER
                // resets it.
                if (!isClick)
                    checkInputAndGetAuthCode();
                break;
            case R.id.org_register:
                IntentUtil.getInstance().toOrgRegisterActivity(activity);
                break;
        }

    }

    /**
     * Message code used by the runnable to tell the handler the countdown reached zero.
     */
    private static final int TIME_OVER = 1000;
    /**
     * True from a successful code request until the countdown ends; it blocks new requests and
     * keeps the runnable reposting.
     */
    private boolean isClick;
    /**
     * Seconds left on the button, counted down once per tick and reset to 60 at the end.
     */
    private int countdownTime = 60;

    public void checkInputAndGetAuthCode() {
        if (!AccountManager.getInstance().hasPhoneError(viewHolder.edt_phone)) {
            toGetAuthCode();
        }
    }

    private void toGetAuthCode() {
        new BaseAsyncHttpTask<AuthCodeBean>(activity) {
            @Override
            public void onNormal(AuthCodeBean responseBean, String jsonString) {
                super.onNormal(responseBean, jsonString);
                ToastUtil.showMessage(R.string.tips_send_auth_code_success);
                // A repeated success during a running countdown leaves the button and the tick
                // chain as they are.
                if (!isClick) {
                    viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_grey);
                    isClick = true;
                    handler.postDelayed(task, 1000);
                }
            }
        }.send(getAuthCodeRequest());
    }

    /**
     * Handler on the creating thread's looper. On TIME_OVER it drops the pending tick, restores
     * the button and resets the counter and the isClick gate.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == TIME_OVER) {
                // The tick the task queued before it ended is dropped with the countdown.
                handler.removeCallbacks(task);
                viewHolder.btn_auth_code.setText("获取验证码");
                isClick = false;
                countdownTime = 60;
                viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_selector);
            }
            // Returning false lets the Handler's own handleMessage run too, per the standard
            // callback contract.
            return false;
        }
    });
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // The next tick is posted before the decrement. From 60 the button shows "59" through
            // "00", and at 0 TIME_OVER ends the chain.
            if (isClick) {
                handler.postDelayed(this, 1000);
                countdownTime--;
                viewHolder.btn_auth_code.setText(format(countdownTime));
                if (countdownTime == 0) {
                    handler.sendEmptyMessage(TIME_OVER);
                }
            }
        }
    };

    private RequestBean getAuthCodeRequest() {
        AuthCodeRequest request = new AuthCodeRequest();
        request.setMobile(StringUtils.getString(viewHolder.edt_phone));
        // Type 1 is this parent form's request; the organisation form sends type 2.
        request.setType(1);
        return request;
    }

    /**
     * Pads one-digit numbers with a leading zero: 7 gives "07" and 30 gives "30".
     */
    public String format(int num) {
        String second = num + "";
        if (second.length() == 1) {
            second = "0" + second;
        }
        return second;
    }


    /**
     * 输入是否正确并提交
     */
    private void checkInputAndSubmit() {
        if (!hasInputError()) {
            toRegister();
        }
    }

    // 手机，验证码，和密码是否正确
    private boolean hasInputError() {
        AccountManager manager = AccountManager.getInstance();
        // Short-circuits in the order phone, code, password, confirmation, so only the first
        // failing check runs its error handling.
        return manager.hasPhoneError(viewHolder.edt_phone) ||
                manager.hasAuthError(viewHolder.edt_auth_code) ||
                manager.hasPasswordError(viewHolder.edt_password) ||
                manager.hasConfirmPasswordError(viewHolder.edt_confirm, viewHolder.edt_password);
    }

    private void toRegister() {
        // Registration goes through LoginHttpTask, which receives the request built from the form.
        new LoginHttpTask(activity).send(getRegisterRequest());
    }

    private RequestBean getRegisterRequest() {
        RegisterRequest requestBean = new RegisterRequest();
        requestBean.setUsername(StringUtils.getString(viewHolder.edt_phone));
        // The request carries the hash produced by AccountManager.getMD5Password; the entered
        // password itself is not set on it.
        requestBean.setPasswordhash(getMd5Password());
        requestBean.setCode(StringUtils.getString(viewHolder.edt_auth_code));
        return requestBean;
    }

    // md5密码
    private String getMd5Password() {
        return AccountManager.getInstance().getMD5Password(viewHolder.edt_password);
    }

    class FragmentViewHolder implements UnMixable {

        EditText edt_phone;        // 手机
        EditText edt_auth_code;    // 验证码

        EditText edt_password;     // 密码
        EditText edt_confirm;      // 确认密码

        TextView btn_auth_code;     // 获取验证码按钮
        TextView btn_submit;        // 提交按钮
        TextView org_register;
    }

    /**
     * Clears the pending countdown ticks and messages, which touch this fragment's button, before
     * the base teardown.
     */
    @Override
    public void onDestroy() {
        // The countdown stops with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
