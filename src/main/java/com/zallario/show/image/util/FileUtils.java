package com.zallario.show.image.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.hzy.android.lxj.toolkit.utils.GPValues;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the camera's scaled shots.
 */
public class FileUtils {
    /**
     * Folder of the saved shots, ending in "/".
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + GPValues.DIR_NAME + "/photo/";

    /**
     * Writes bm as SDPATH + name + ".JPEG"; a failure is only printed.
     */
    public static void saveBitmap(Bitmap bm, String name) {
        File dir = new File(SDPATH);
        dir.mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name + ".JPEG"));
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
