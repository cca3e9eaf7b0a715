/*
 * Empty subclass; all callback handling is inherited from WXCallbackActivity.
 */
package com.hzy.android.lxj.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
