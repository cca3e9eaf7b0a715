package com.hzy.android.lxj.toolkit.widget.wheel;

/**
 * A key and its value, e.g. an area id and its name.
 */
public class MapBean<K, V> {

    private K key;
    private V value;

    public MapBean(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
