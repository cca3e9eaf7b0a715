/*
 * Wraps the application's Resources and default shared preferences to read strings, colors,
 * arrays, drawables, bitmaps and raw text. Every read goes through the Application taken from
 * AppManager when an instance is built. getInstance hands out one shared instance that is created
 * lazily.
 */
package com.hzy.android.lxj.toolkit.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {
    private Application app;
    private static ResourceUtils instance;

    public ResourceUtils() {
        this.app = AppManager.getApplication();
    }

    /**
     * Builds the shared instance on the first call and returns that same one afterwards; the
     * public constructor still allows separate instances.
     */
    public static ResourceUtils getInstance() {
        if (instance == null) {
            instance = new ResourceUtils();
        }
        return instance;
    }

    public String getString(int resId) {
        return app.getResources().getString(resId);
    }

    /**
     * 格式化字符串
     *
     * @param id 资源id
     * @param formatArgs 格式化参数
     * @return 格式化后的字符串
     */
    public String getString(int id, Object... formatArgs) {
        return app.getResources().getString(id, formatArgs);
    }

    /**
     * 根据id获取颜色
     *
     * @param id 资源id
     * @return 资源颜色
     */
    public int getColor(int id) {
        return app.getResources().getColor(id);
    }

    public String[] getArray(int resId) {
        return app.getResources().getStringArray(resId);
    }

    public Drawable getDrawableById(int id) {
        return app.getResources().getDrawable(id);
    }

    public Bitmap getBitmapById(int id) {
        // Decodes a raw resource into a Bitmap, then closes the stream; BitmapFactory returns null
        // when the stream can't be decoded.
        InputStream is = app.getResources().openRawResource(id);
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public File getFileByPath(String path) {
        return new File(path);
    }

    public String getDefaultSharedPreferenceString(String key) {
        // Returns an empty string when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, "");
    }

    public String getStringFromFile(int id) {
        InputStream is = app.getResources().openRawResource(id);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads the resource in 40960-byte chunks into the in-memory buffer until read returns -1.
        byte[] b = new byte[4096 * 10];
        try (InputStream closing = is) {
            for (int n; (n = closing.read(b)) != -1; ) {
                // The bytes are decoded together at the end with the platform default charset, so
                // a character split between chunks stays whole.
                out.write(b, 0, n);
            }
        } catch (IOException e) {
            // If a read fails, the bytes gathered so far are still returned as text.
            e.printStackTrace();
        }
        return out.toString();
    }
}
