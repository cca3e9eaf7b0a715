package com.hzy.android.lxj.common.http.client;

/***
 * 错误码
 * 
 */
public class GPErrorCode
{
    /**
     * 无错误
     */
    public static final String RES_OK = "000000";

    /**
     * 规定其他的所有信息ID不存在的返回值为 000001
     */
    public static final String RES_EMPTY_ID = "000001";

    /**
     * 用户Id错误
     */
    public static final String RES_USER_NOT_EXIST = "000002";

    /**
     * 异地登录
     */
    public static final String RES_REMOTE_LOGIN = "000003";

    /**
     * token失效
     */
    public static final String RES_DATE_OUT = "000004";

    /**
     * 其他异常
     */
    public static final String RES_OTHER = "000005";

}
