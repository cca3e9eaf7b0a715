package com.zallario.show.image.util;

import android.content.Context;

/**
 * Holds the context the picker's resources are read from.
 */
public class Res {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
