/*
 * Emptiness checks for collections, maps, sparse arrays, text, boxed integers and arbitrary
 * objects. The collection check first strips null elements in place through removeEmpty, using the
 * shared one-null list.
 */
package com.hzy.android.lxj.toolkit.utils.value;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmptyUtils {
    public static <T> void removeEmpty(Collection<T> collection) {
        if (collection != null) {
            // removeAll with a one-null list deletes every null element. A read-only collection
            // keeps its nulls.
            try {
                collection.removeAll(NULL_LIST);
            } catch (UnsupportedOperationException e) {
            }
        }
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        // This changes the argument: a list [null, null] is emptied and reported empty.
        removeEmpty(collection);
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(SparseArray sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return TextUtils.isEmpty(charSequence);
    }

    public static boolean isEmpty(TextView textView) {
        return textView == null || isEmpty(textView.getText());
    }

    /**
     * Zero counts as empty, so isEmpty(0) is true.
     */
    public static boolean isEmpty(Integer integer) {
        return integer == null || integer == 0;
    }

    public static boolean isEmpty(Object objects) {
        return objects == null;
    }

    /**
     * isEmpty(a, b) is false even when both are null, since only the length is checked. A single
     * Object-typed argument binds to isEmpty(Object) instead.
     */
    public static boolean isEmpty(Object... objects) {
        return objects == null || objects.length <= 0;
    }

    public final static List<Object> NULL_LIST = new ArrayList<Object>() {{
        add(null);
    }};
}
