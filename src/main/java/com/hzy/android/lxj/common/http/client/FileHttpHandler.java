package com.hzy.android.lxj.common.http.client;

/**
 * RESTFul 调用的回调接口
 * 
 */
public interface FileHttpHandler<Result>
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
	 * 没有数据
	 */
	public abstract void onNoData();

	/**
	 * 没有网络
	 */
	public abstract void onNoNet();
	
	/**
	 * 正常返回
	 * 
	 * @param result
	 */
	public abstract void onNormal(Result result);
	
	/**
	 * 后台服务错误
	 * 
	 * @param errorNo
	 * @param strMsg
	 */
	public abstract void onError(String errorNo, String strMsg);

}
