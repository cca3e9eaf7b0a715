package com.hzy.android.lxj.toolkit.utils.ui;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills a holder's View fields from a view tree by field name: field tv_title gets the view with
 * id tv_title. Fields of superclasses are filled too. A field stays untouched when no view has
 * that id or the view is not of the field's type; static, synthetic and non-View fields are
 * skipped.
 */
public class ViewInjectorByReflect {

    /**
     * Field name to id; 0 for names that are no id.
     */
    private static final Map<String, Integer> ID_CACHE = new HashMap<String, Integer>();

    public static void injectView(UnMixable holder, View root) {
        for (Class<?> clazz = holder.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || field.isSynthetic() || !View.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                int id = getId(root, field.getName());
                if (id == 0) {
                    continue;
                }
                View view = root.findViewById(id);
                if (field.getType().isInstance(view)) {
                    try {
                        field.setAccessible(true);
                        field.set(holder, view);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    private static synchronized int getId(View root, String name) {
        Integer id = ID_CACHE.get(name);
        if (id == null) {
            id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
            ID_CACHE.put(name, id);
        }
        return id;
    }
}
