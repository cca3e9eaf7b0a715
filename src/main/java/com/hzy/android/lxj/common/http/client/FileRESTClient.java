/*
 * Posts form parameters to a URL with a new FinalHttp instance and hands the reply to an
 * HttpResponseHandler. When a non-null body arrives, it is parsed with Gson into the caller's
 * class. After a failure or a parse error, the handler receives null.
 */
package com.hzy.android.lxj.common.http.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import http.AsyncHttpClient;

import java.io.FileNotFoundException;

import log.LogUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * REST客户端
 */
public class FileRESTClient
{
    private static final String LOG_TAG = "FileRESTClient";

	private static final AsyncHttpClient HTTP_CLIENT = new AsyncHttpClient();
	
	private static final Gson GSON = new Gson();
	

    /**
     * 执行REST调
     * 
     * @param url
     * @param params
     * @param handler
     * @param classOfT
     */
	public static <T> void execute(String url, AjaxParams params, final HttpResponseHandler handler, final Class<T> classOfT)
			throws FileNotFoundException {
		LogUtil.i(LOG_TAG, "request:" + params.toString());
		
		// Each call builds its own FinalHttp and its own callback, so the parsed entity is never
		// shared between requests.
		final FinalHttp finalhttp = new FinalHttp();
		finalhttp.post(url, params,
				new AjaxCallBack<String>() {
					
					// Set only in onSuccess, so the failure path hands the handler whatever is
					// still here, which is null for a request that never succeeded.
					private Object responseEntity;
					
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg)
					{
						super.onFailure(t, errorNo, strMsg);
						
						if (!TextUtils.isEmpty(strMsg)) {
							LogUtil.i(LOG_TAG, strMsg);
						}
						
						t.printStackTrace();
						handler.onFinish(responseEntity);
					}
					
					@Override
					public void onSuccess(String t)
					{
						super.onSuccess(t);
						
						if (t != null) {
							LogUtil.i(LOG_TAG, "response:" + t);
							
							try {

								// A malformed body is only logged and leaves the entity null. The
								// handler below is still called, so callers must expect null as
								// well as an instance of classOfT.
								responseEntity = GSON.fromJson(t, classOfT);
								
							} catch (JsonSyntaxException e) {
								LogUtil.i(e);
							} catch (JsonParseException e) {
								LogUtil.i(e);
							}

							handler.onFinish(responseEntity);
						}
					}
				});
	}

}
