package com.hzy.android.lxj.common.util;

public class PathUtil {

    public static String getPath(String name) {
        // A null name becomes the text "null", because that is what StringBuilder.append does.
        StringBuilder builder = new StringBuilder();
        builder.append(name);
        return builder.toString();
    }

    //加前缀
    public static String getLocalUrl(String path) {
        return "file://" + path;
    }
}
