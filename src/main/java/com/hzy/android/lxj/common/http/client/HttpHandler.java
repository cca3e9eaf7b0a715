package com.hzy.android.lxj.common.http.client;

/**
 * RESTFul 调用的回调接口
 * 
 */
public interface HttpHandler<Result>
{
    /**
     * 开始
     */
    public abstract void onStart();

	/**
	 * 结束
	 */
	public abstract void onFinish();

	/**
	 * 没有网络
	 */
	public abstract void onNoNet();
	
	/**
	 * 正常返回
	 * 
	 * @param result
	 * @param resultMessage
	 */
	public abstract void onNormal(Result result, String resultMessage);
	
	/**
	 * 后台服务错误
	 * 
	 * @param errorNo
	 * @param strMsg
	 */
	public abstract void onError(String errorNo, String strMsg);

	/**
	 * 网络错误，网络未连接，服务器连接不上等
	 * 
	 */
	public abstract void onFailure();
}
