/*
 * Every request parameter type supplies the name sent as reqName.
 */
package com.hzy.android.lxj.common.bean.request;

/**
 * 所有请求参数的对象类型需要继承此接口
 */
public interface RequestBean {

    String getRequestName();

}
