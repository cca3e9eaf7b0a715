package com.zallario.show.image.util;

import android.content.Context;

/**
 * Looks up the picker's resources by name.
 */
public class Res {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * The id of the resource called name of the given type ("id", "layout", "drawable"...), or 0.
     */
    public static int getResId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
