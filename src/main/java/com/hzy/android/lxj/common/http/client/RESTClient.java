/*
 * Sends a request bean as one JSON form field and parses the reply into a BaseResponse for an
 * HttpResponseHandler. execute first stores the bean's parameter object as a JSON string on the
 * bean. It then posts the whole bean through a single shared AsyncHttpClient with a 60-second
 * timeout. The callback from getResponseHandler keeps the parsed body from onSuccess and passes
 * whatever it holds, possibly null, to the handler in onFinish.
 */
package com.hzy.android.lxj.common.http.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.hzy.android.lxj.common.bean.request.BaseRequest;
import com.hzy.android.lxj.common.bean.response.BaseResponse;

import http.AsyncHttpClient;
import http.AsyncHttpResponseHandler;
import http.RequestParams;

import log.LogUtil;

/**
 * REST客户端
 */
public class RESTClient
{
    private static final String LOG_TAG = "RESTClient";

	private static final AsyncHttpClient HTTP_CLIENT = new AsyncHttpClient();
	
	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	private final static String contentType = "application/json";
	
	/**
	 * 60000 milliseconds, that is 60 seconds, applied once to the shared client in the static
	 * block.
	 */
	private final static int TIME_OUT = 60000;
    
    static {
        HTTP_CLIENT.setTimeout(TIME_OUT);
    }

    /**
     * 执行REST调
     * 
     * @param url
     * @param requestBean
     * @param handler
     */
	public static void execute(String url, BaseRequest requestBean, final HttpResponseHandler handler) {
		// With a null bean, nothing is posted and the handler is never called.
		if (requestBean != null) {
			// setParamJson must run before the bean is serialized two lines down, or the posted
			// JSON would not carry the current parameters.
			String paramJson = GSON.toJson(requestBean.getParamObject());
			
			requestBean.setParamJson(paramJson);
			
			String json = GSON.toJson(requestBean);
			
			LogUtil.i(LOG_TAG, String.format("request\nrequest\n|    json=%s",
					json));
			RequestParams params = new RequestParams();
			params.put("json", json);

			HTTP_CLIENT.post(null, url, params, getResponseHandler(handler, requestBean.getReqName()));
		}
	}

	static AsyncHttpResponseHandler getResponseHandler(
			final HttpResponseHandler handler, final String reqName) {
		return new AsyncHttpResponseHandler() {
			// A new callback is built per request, so this field never carries a result from
			// another call.
			private Object responseEntity;

			@Override
			public void onFailure(Throwable t, String strMsg) {
				
				if (!TextUtils.isEmpty(strMsg)) {
					LogUtil.i(LOG_TAG, strMsg);
				}

				t.printStackTrace();
			}

			@Override
			public void onSuccess(String t) {

				if (t != null) {
					LogUtil.i(
							LOG_TAG,
							String.format(
									"response\nresponse\n|    reqName==%s\n|    response:%s",
									reqName, t));

					try {
						// Every reply is parsed as BaseResponse whatever the action. reqName is
						// used only in the log line above, and a parse error leaves the entity
						// null.
						responseEntity = GSON.fromJson(t, BaseResponse.class);

					} catch (JsonParseException e) {
						LogUtil.i(e);
					}
				}
			}

			@Override
			public void onFinish() {
				// A null handler is allowed; the response is then only logged.
				if (handler != null) {
					handler.onFinish(responseEntity);
				}
			}
		};
	}
}
