package com.zallario.show.image.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;

import java.io.File;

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
        FileManager.getInstance().saveBitmap(bm, new File(SDPATH, name + ".JPEG"));
    }
}
