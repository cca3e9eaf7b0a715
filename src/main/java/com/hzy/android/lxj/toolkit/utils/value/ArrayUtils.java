/*
 * Null-tolerant helpers for arrays and string-array resources, reached through a lazily created
 * shared instance. Resource lookups go through ResourceUtils, and index reads share the wrapping
 * get.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import com.hzy.android.lxj.toolkit.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.core.Arrays;

public class ArrayUtils {

    public static ArrayUtils getInstance() {
        if (ArrayUtils.instance == null) {
            ArrayUtils.instance = new ArrayUtils();
        }
        return ArrayUtils.instance;
    }

    /**
     * A null array counts as size 0.
     */
    public int size(Object[] array) {
        if (array == null) {
            return 0;
        }
        return array.length;
    }

    /**
     * A null or empty array gives null. A negative index becomes 0, and larger ones wrap: with length 3,
     * index 5 gives arrays[2].
     */
    public <T> T get(T[] arrays, int index) {
        if (arrays == null || arrays.length == 0) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        index = index % arrays.length;
        return arrays[index];
    }

    public String[] getStringArray(int resId) {
        return ResourceUtils.getInstance().getArray(resId);
    }

    public List<String> getStringList(int resId) {
        List<String> list=new ArrayList<>();
        String[] strings = getStringArray(resId);
        // The result is a new ArrayList, so callers may add to it or remove from it.
        list.addAll(Arrays.asList(strings));
        return list;
    }

    public String getStringFromResArray(int resId, int position) {
        String[] strings = getStringArray(resId);
        // Out-of-range positions clamp or wrap as get does: with 3 entries, position -2 gives the
        // first entry.
        return get(strings, position);
    }

    private static ArrayUtils instance;
}
