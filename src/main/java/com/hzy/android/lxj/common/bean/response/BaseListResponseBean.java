/*
 * Marker subtype of ResponseBean for list responses; it adds no members.
 */
package com.hzy.android.lxj.common.bean.response;

public class BaseListResponseBean extends ResponseBean {
}
