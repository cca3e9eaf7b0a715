package com.hzy.android.lxj.common.bean.business;

import com.hzy.android.lxj.toolkit.widget.wheel.MapBean;

/**
 * A key and its value; the same shape as MapBean.
 */
public class KeyValueBean<K, V> extends MapBean<K, V> {

    public KeyValueBean(K key, V value) {
        super(key, value);
    }
}
