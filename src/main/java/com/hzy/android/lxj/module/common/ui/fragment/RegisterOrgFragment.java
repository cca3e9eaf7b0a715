/*
 * Organisation registration form. The area label opens the city selection screen, and
 * onActivityResult reads the picked city, big area and small area from CityManager into three
 * MapBean fields. The auth code button sends a type 2 code request for the entered phone. After it
 * succeeds, the button greys out and counts down from 60 through a Handler and a self-reposting
 * Runnable. isClick and countdownTime are shared by the button, the runnable and the handler
 * callback. Submit validates the code, name, business zone and phone in that order, sends an
 * OrgRegisterRequest and on success moves to the register-or-login screen.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.request.AuthCodeRequest;
import com.hzy.android.lxj.module.common.bean.request.OrgRegisterRequest;
import com.hzy.android.lxj.module.common.bean.response.AuthCodeBean;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.wheel.MapBean;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;

/**
 * <p/>
 * Description : 机构注册
 */
public class RegisterOrgFragment extends BaseTemplateFragment {


    /**
     * Stays null until a selection comes back from the city screen; hasMapBeanError treats null as
     * "not chosen", and the getters fall back to 0 or "".
     */
    private MapBean<Integer, String> city;                // 城市
    private MapBean<Integer, String> bigArea;             // 大区域
    private MapBean<Integer, String> smallArea;           // 小区域

    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_register_org;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Routes submit, area selection and auth code taps by view id.
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_submit:
                        register();
                        break;
                    case R.id.tv_area:
                        IntentUtil.getInstance().toCitySelectionActivity(activity);
                        break;
                    case R.id.btn_auth_code:
                        // isClick is true while the countdown runs, so taps during it send no new
                        // request.
                        if (!isClick) {
                            checkInputAndGetAuthCode();
                        }
                        break;
                }
            }
        }, viewHolder.tv_area, viewHolder.btn_submit, viewHolder.btn_auth_code);
    }

    /**
     * The message code the runnable sends when the countdown reaches zero, and the handler
     * callback matches on it.
     */
    private static final int TIME_OVER = 1000;
    /**
     * Set only after a code request succeeds, and cleared by the TIME_OVER handling. It gates both
     * new requests and the runnable's reposting.
     */
    private boolean isClick;
    /**
     * Seconds left on the button; it is decremented once per tick and reset to 60 when the
     * countdown ends.
     */
    private int countdownTime = 60;

    public void checkInputAndGetAuthCode() {
        // The phone is validated before any request is sent; if hasPhoneError reports a problem,
        // nothing is sent.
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
                // A second success arriving mid-countdown does not restart the countdown or start
                // a second tick chain.
                if (!isClick) {
                    viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_grey);
                    isClick = true;
                    // The first tick runs one second after the success, so the button's first
                    // visible change is "59".
                    handler.postDelayed(task, 1000);
                }
            }
        }.send(getAuthCodeRequest());
    }

    /**
     * With no Looper argument, this Handler is bound to the looper of the thread that creates the
     * fragment. Its callback resets the button when TIME_OVER arrives.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Restores the button's text, background and tappable state, and resets the counter to
            // 60 so the next request starts a fresh countdown.
            if (msg.what == TIME_OVER) {
                // The tick the task queued before it ended is dropped with the countdown.
                handler.removeCallbacks(task);
                viewHolder.btn_auth_code.setText("获取验证码");
                isClick = false;
                countdownTime = 60;
                viewHolder.btn_auth_code.setBackgroundResource(R.drawable.btn_pink_selector);
            }
            // Returning false lets the Handler's own handleMessage also run, per the standard
            // Handler callback contract.
            return false;
        }
    });
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            // Each tick reposts itself before decrementing. Starting at 60, the ticks show "59"
            // down to "00", and at 0 TIME_OVER is sent. The next tick, already posted, is then
            // removed by the handler. Once isClick is false the chain stops.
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
        // Type 2 is this organisation form's code request; the parent form sends type 1.
        request.setType(2);
        return request;
    }

    /**
     * Left-pads single-digit values with zero: 5 gives "05" and 12 gives "12". A two-character
     * value such as -1 stays "-1".
     */
    public String format(int num) {
        String second = num + "";
        if (second.length() == 1) {
            second = "0" + second;
        }
        return second;
    }

    private void register() {
        // Nothing is sent while any check fails; hasInputError has already shown the reason.
        if (!hasInputError()) {
            new BaseAsyncHttpTask<ResponseBean>(activity) {
                @Override
                public void onNormal(ResponseBean o, String res) {
                    super.onNormal(o, res);
                    ToastUtil.showMessage("申请已发送，24小时内会电话联系您");
                    IntentUtil.getInstance().toRegisterOrLoginActivity(activity);
                }
            }.send(getRequest());
        }
    }

    /**
     * Null area beans become id 0 and name "", though register only calls this after hasInputError
     * has rejected missing areas.
     */
    private RequestBean getRequest() {
        OrgRegisterRequest orgRegisterRequest = new OrgRegisterRequest();
        orgRegisterRequest.setName(StringUtils.getString(viewHolder.edt_org_name));
        orgRegisterRequest.setContactsName(StringUtils.getString(viewHolder.edt_contact));
        orgRegisterRequest.setContactsPhone(StringUtils.getString(viewHolder.edt_phone));
        orgRegisterRequest.setCityId(getMapBeanKey(city));
        orgRegisterRequest.setCityName(getMapBeanValue(city));
        orgRegisterRequest.setBigAreaId(getMapBeanKey(bigArea));
        orgRegisterRequest.setBigAreaName(getMapBeanValue(bigArea));
        orgRegisterRequest.setSmallAreaId(getMapBeanKey(smallArea));
        orgRegisterRequest.setSmallAreaName(getMapBeanValue(smallArea));
        orgRegisterRequest.setCode(StringUtils.getString(viewHolder.edt_auth_code));
        return orgRegisterRequest;
    }

    // 表单填写是否有误
    private boolean hasInputError() {
        // Checks stop at the first failure, in the order code, organisation name, business zone,
        // phone. Each earlier branch shows its own toast; the phone result comes from
        // AccountManager.
        boolean result;
        if (EmptyUtils.isEmpty(viewHolder.edt_auth_code)) {
            ToastUtil.showMessage("请输入验证码");
            result = true;
        } else if (EmptyUtils.isEmpty(viewHolder.edt_org_name)) {
            ToastUtil.showMessage("请填写机构名");
            result = true;
        } else if (hasBusinessZoneError()) {
            result = true;
        } else {
            result = AccountManager.getInstance().hasPhoneError(viewHolder.edt_phone);
        }
        return result;
    }


    // 商圈是否填写有误
    private boolean hasBusinessZoneError() {
        // One toast covers all three levels; the first missing bean short-circuits the rest.
        if(hasMapBeanError(city) || hasMapBeanError(bigArea) || hasMapBeanError(smallArea)) {
            ToastUtil.showMessage("请选择商圈");
            return true;
        } else {
            return false;
        }
    }

    private boolean hasMapBeanError(MapBean<Integer, String> mapBean) {
        // A bean counts as missing when it is null or its key is what EmptyUtils.isEmpty reports
        // as empty.
        return mapBean == null || EmptyUtils.isEmpty(mapBean.getKey());
    }

    private String getMapBeanValue(MapBean<Integer, String> mapBean) {
        return mapBean == null ? "" : mapBean.getValue();
    }

    private int getMapBeanKey(MapBean<Integer, String> mapBean) {
        return mapBean == null ? 0 : mapBean.getKey();
    }

    /**
     * Form views read by the validators and request builders; tv_area also displays the chosen
     * area path.
     */
    class FragmentViewHolder implements UnMixable {

        EditText edt_org_name;
        TextView tv_area;

        EditText edt_contact;        // 联系人
        EditText edt_phone;          // 联系电话
        EditText edt_auth_code;      // 验证码

        TextView btn_auth_code;
        Button btn_submit;           // 提交按钮
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16: city selection request
        if (resultCode == Activity.RESULT_OK && requestCode == 16) {
            // The selection is read from the CityManager singleton rather than from the result
            // intent, and all three parts are dereferenced without null checks.
            CityManager manager = CityManager.getInstance();
            City city = manager.getSelectedCity();
            Area bigArea = manager.getSelectedBigArea();
            Area smallArea = manager.getSelectedSmallArea();

            this.city = new MapBean<Integer, String>(city.getId(), city.getCityName());
            this.bigArea = new MapBean<Integer, String>(bigArea.getId(), bigArea.getAreaName());
            this.smallArea = new MapBean<Integer, String>(smallArea.getId(), smallArea.getAreaName());
            // Shows the path as three names joined by hyphens, city first, then big area, then
            // small area.
            ViewUtils.getInstance().setContent(viewHolder.tv_area, String.format("%s-%s-%s", this.city.getValue(), this.bigArea.getValue(), this.smallArea.getValue()));
        }
    }

    /**
     * The runnable and the TIME_OVER message reference this fragment's views, so the handler queue
     * is cleared before the base teardown.
     */
    @Override
    public void onDestroy() {
        // The countdown stops with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
