package com.hzy.android.lxj.module.common.bean.response;

import com.hzy.android.lxj.common.bean.response.ResponseBean;

/**
 * Reply of authCode.sendAuthCode. Callers only look at its success; the code itself goes by SMS.
 */
public class AuthCodeBean extends ResponseBean {
}
