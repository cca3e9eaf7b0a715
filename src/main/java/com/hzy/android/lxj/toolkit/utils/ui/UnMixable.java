package com.hzy.android.lxj.toolkit.utils.ui;

/**
 * 使当前类不可被混淆
 */
public interface UnMixable {
}
