package com.hzy.android.lxj.toolkit.utils;

import android.util.SparseArray;

/**
 * 迭代器
 */
public class IterateUtil {
    private static IterateUtil instance;

    /**
     * Lazy singleton without synchronization; call it from one thread only.
     */
    public static IterateUtil getInstance() {
        if (instance == null) {
            instance = new IterateUtil();
        }
        return instance;
    }

    /**
     * 迭代 SparseArray
     *
     * @param sourceArray
     * @param callBack
     * @param <T>
     */
    public <T> void iterate(SparseArray<T> sourceArray, CallBack<T> callBack) {
        // Entries are visited in ascending key order. The callback gets (value, key), with the key
        // in the position argument.
        for (int i = 0; i < sourceArray.size(); i++) {
            int key = sourceArray.keyAt(i);
            // get the object by the key.
            T obj = sourceArray.get(key);
            callBack.execute(obj, key);
        }
    }
}
