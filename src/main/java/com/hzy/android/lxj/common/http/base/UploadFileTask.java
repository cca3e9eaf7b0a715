/*
 * Uploads file parameters through FileRESTClient to the upload host and routes the reply to
 * overridable callbacks. onStart runs before sending. A null reply goes to onNoData, a reply whose
 * error code equals RES_OK is parsed into the class looked up by actionCode and passed to
 * onNormal, and any other reply goes to onError; onFinish follows in every case. Without network
 * only onNoNet runs.
 */
package com.hzy.android.lxj.common.http.base;

import android.content.Context;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.response.BaseResponse;
import com.hzy.android.lxj.common.bean.response.ResponseBean;
import com.hzy.android.lxj.common.http.client.FileHttpHandler;
import com.hzy.android.lxj.common.http.client.FileRESTClient;
import com.hzy.android.lxj.common.http.client.GPActionCode;
import com.hzy.android.lxj.common.http.client.GPErrorCode;
import com.hzy.android.lxj.common.http.client.HttpResponseHandler;
import com.hzy.android.lxj.toolkit.utils.AppManager;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;

import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

/**
 * 上传文件的操作
 *
 * @param <Result> 上传完成后应该返回什么实体
 */
public class UploadFileTask<Result> implements FileHttpHandler<Result> {
    protected Context context;
    /**
     * 所要求的ResponseClass
     */
    private Class responseClass;

    /**
     * @param responseClass 请求的responseClass
     */
    public UploadFileTask(Class responseClass) {
        this.responseClass = responseClass;
        context = AppManager.getApplication();
    }

    public void send(AjaxParams params, final String actionCode) throws FileNotFoundException {
        if (Utils.isNetWorkAvailable(context)) {
            onStart();
            // BaseResponse.class is passed to the client, and the callback below casts the reply
            // to that type.
            FileRESTClient.execute(GPActionCode.UPLOAD_HOST, params, new HttpResponseHandler() {
                @Override
                public void onFinish(Object response) {
                    if (response == null) {
                        UploadFileTask.this.onNoData();
                    } else {
                        BaseResponse mResponse = (BaseResponse) response;
                        // Success is decided by comparing the error code with RES_OK, not by an
                        // isSuccess check.
                        if (GPErrorCode.RES_OK.equals(mResponse.getErrCode())) {
                            /* 响应报文内容 */
                            String responseJson = mResponse.getResponse();

                            /* 解析报文内容 */
                            ResponseBean mResponseBean = null;
                            Class<? extends ResponseBean> mResponseClass;
                            mResponseClass = GPActionCode.findClass(actionCode);
                            try {
                                // A parse failure is only printed, so the bean stays null and
                                // onNormal still runs; the cast to Result is unchecked and does no
                                // type check.
                                mResponseBean = GSONUtil.getResponseBean(responseJson, mResponseClass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            UploadFileTask.this.onNormal((Result) mResponseBean);
                        } else {
                            UploadFileTask.this.onError(mResponse.getErrCode(), mResponse.getErrMsg());
                        }
                    }
                    UploadFileTask.this.onFinish();
                }
            }, BaseResponse.class);
        } else {
            onNoNet();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onNormal(Result responseBean) {
    }


    @Override
    public void onNoNet() {
        // 无网络提示
        ToastUtil.showMessage(R.string.no_net);
    }


    /**
     * Reached when the reply is null; it shows the same network-unavailable toast as a connection
     * failure.
     */
    @Override
    public void onNoData() {
        // 网络异常
        ToastUtil.showMessage(R.string.network_connection_unavailable);
    }

    /**
     * There is no remote-login handling here, unlike the plain HTTP task; every error code just
     * shows the server message.
     */
    @Override
    public void onError(String errCode, String errMsg) {
        // 请求失败
        ToastUtil.showMessage(errMsg);
    }
}
