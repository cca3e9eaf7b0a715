package com.hzy.android.lxj.module.common.utils;

import android.graphics.Bitmap;

/**
 * Scales photos down to thumbnails.
 */
public class ImageThumbnail {

    /**
     * The whole divisor (at least 1) that brings w x h within maxW x maxH, e.g. 4 for 2000x2400
     * into 500x600.
     */
    public static int reckonThumbnail(int w, int h, int maxW, int maxH) {
        int scale = (int) Math.ceil(Math.max(w / (float) maxW, h / (float) maxH));
        return scale < 1 ? 1 : scale;
    }

    /**
     * A copy of bmp scaled to width x height. createScaledBitmap hands back bmp itself when the
     * size is unchanged, so that case is copied: callers recycle bmp afterwards.
     */
    public static Bitmap PicZoom(Bitmap bmp, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(bmp, Math.max(1, width), Math.max(1, height), true);
        return scaled == bmp ? bmp.copy(bmp.getConfig(), false) : scaled;
    }
}
