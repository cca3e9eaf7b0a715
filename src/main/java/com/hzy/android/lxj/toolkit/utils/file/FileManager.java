package com.hzy.android.lxj.toolkit.utils.file;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's files on external storage, all under the folder ROOT_DIR.
 */
public class FileManager {

    /**
     * Relative to external storage.
     */
    private static final String ROOT_DIR = "qxj";

    private static final String BITMAP_NAME = "video_thumbnail.jpg";

    private static FileManager instance;

    public static FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    public File getExternalStoragePublicDirectory(String dir) {
        return Environment.getExternalStoragePublicDirectory(dir);
    }

    /**
     * The folder for downloaded videos, relative to external storage: DownloadManager saves only
     * into a standard public folder.
     */
    public String getFileDir() {
        return Environment.DIRECTORY_MOVIES;
    }

    /**
     * A thumbnail of the video's first frame, or null when it cannot be read (or no path is given).
     */
    public Bitmap getBitmap(String videoPath) {
        if (videoPath == null) {
            return null;
        }
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /**
     * Saves bitmap as a JPEG at getBitmapPath(), replacing the last one.
     */
    public void saveBitmap(Bitmap bitmap) {
        saveBitmap(bitmap, new File(getBitmapPath()));
    }

    /**
     * Saves bitmap as a JPEG file, making its folder; a failure is only printed.
     */
    public void saveBitmap(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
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

    public String getBitmapPath() {
        return new File(new File(Environment.getExternalStorageDirectory(), ROOT_DIR), BITMAP_NAME).getPath();
    }

    /**
     * Deletes everything the app keeps under ROOT_DIR: the thumbnail and photos taken for upload.
     */
    public void clearCacheOnSd() {
        File root = new File(Environment.getExternalStorageDirectory(), ROOT_DIR);
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
