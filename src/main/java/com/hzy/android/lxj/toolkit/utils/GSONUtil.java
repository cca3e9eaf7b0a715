package com.hzy.android.lxj.toolkit.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's one Gson, with the server's date format.
 */
public class GSONUtil {

    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Parses json into an object of the given class; null json gives null.
     */
    public static <T> T getResponseBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
