package com.hzy.android.lxj.common.http.client;

/**
 * RESTFul 调用的回调接口
 * 
 */
public interface HttpResponseHandler {

    /**
     * 结束
     */
    public abstract void onFinish(Object responseEntity);

}
