/*
 * Wraps a request bean in a BaseRequest, sends it through RESTClient when the network is
 * available, and routes the reply to overridable callbacks. onStart runs before sending. In the
 * reply callback, a null reply goes to onFailure, a success reply is parsed into the response
 * class tied to the request's response key and passed to onNormal, and any other reply goes to
 * onError; onFinish follows in every branch. Without network only onNoNet is called, so onStart
 * and onFinish do not run. By default, failures and errors show toasts.
 */
package com.hzy.android.lxj.common.http.base;

import android.content.Context;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.BaseRequest;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseResponse;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.client.GPActionCode;
import com.hzy.android.lxj.common.http.client.GPErrorCode;
import com.hzy.android.lxj.common.http.client.HttpHandler;
import com.hzy.android.lxj.common.http.client.HttpResponseHandler;
import com.hzy.android.lxj.common.http.client.RESTClient;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.toolkit.utils.AppManager;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;

public class AsyncHttpTask<Result extends ResponseBean> implements HttpHandler<Result> {
    protected Context context;

    public AsyncHttpTask() {
        // The application context is used for the network check and for opening the remote-login
        // dialog.
        context = AppManager.getApplication();
    }

    public void send(RequestBean request) {
        final BaseRequest<? extends RequestBean> baseRequest;
        baseRequest = new BaseRequest<RequestBean>(request);

        if (Utils.isNetWorkAvailable(context)) {
            onStart();
            RESTClient.execute(GPActionCode.HOST, baseRequest, new HttpResponseHandler() {
                @Override
                public void onFinish(Object response) {
                    // A null reply is treated as a network failure and does not reach onNormal or
                    // onError.
                    if (response == null) {
                        AsyncHttpTask.this.onFailure();
                    } else {
                        BaseResponse mResponse = (BaseResponse) response;
                        if (mResponse.isSuccess()) {
                            AsyncHttpTask.this.onNormal(mResponse, baseRequest);
                        } else {
                            AsyncHttpTask.this.onError(mResponse.getErrCode(), mResponse.getErrMsg());
                        }
                    }
                    // Runs after the failure, error and success branches alike, so work started in
                    // onStart can be undone here.
                    AsyncHttpTask.this.onFinish();
                }
            });
        } else {
            onNoNet();
        }
    }

    /**
     * 网络访问正常进行的情况
     *
     * @param baseResponse 响应实体
     * @param baseRequest  请求实体
     */
    private void onNormal(BaseResponse baseResponse, BaseRequest<? extends RequestBean> baseRequest) {
        /* 需要返回的ResponseHandler对象 */
        ResponseBean mResponseBean = null;
        /* 响应类型 */
        String responseClassKey = baseRequest.getResponseClassKey();
        /* 响应报文内容 */
        String responseJson = baseResponse.getResponse();

        /* 解析报文内容 */
        if (!isListResponse(responseClassKey)) {
            // List responses skip this block and reach onNormal with a null bean, leaving the
            // parsing of responseJson to the subclass.
            Class<? extends ResponseBean> mResponseClass = GPActionCode.findClass(responseClassKey);
            try {
                // A parse exception is only printed; the bean stays null and onNormal is still
                // called.
                mResponseBean = GSONUtil.getResponseBean(responseJson, mResponseClass);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The cast is unchecked because Result is erased, so nothing is checked here; a mismatched
        // type shows up only where the overriding onNormal uses the bean.
        onNormal((Result) mResponseBean, responseJson);
    }

    public boolean isListResponse(String actionCode) {
        return GPActionCode.isListResponse(actionCode);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNormal(Result responseBean, String responseJson) {
    }

    @Override
    public void onNoNet() {
        // 无网络
        ToastUtil.showMessage(R.string.no_net);
    }

    @Override
    public void onFailure() {
        // 网络异常
        ToastUtil.showMessage(R.string.network_connection_unavailable);
    }

    /**
     * Remote-login and date-out codes open the remote-login dialog instead of a toast; every other
     * code shows the server's message.
     */
    @Override
    public void onError(String errCode, String errMsg) {
        // 请求失败
        if (GPErrorCode.RES_REMOTE_LOGIN.equals(errCode)
                || GPErrorCode.RES_DATE_OUT.equals(errCode)) {
            // 异地登录提示
            IntentUtil.getInstance().toRemoteLoginDialog(context);
        } else {
            ToastUtil.showMessage(errMsg);
        }
    }
}
