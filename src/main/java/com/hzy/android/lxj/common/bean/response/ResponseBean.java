package com.hzy.android.lxj.common.bean.response;

/**
 * 业务请求返回的Bean
 */

public class ResponseBean {
}
