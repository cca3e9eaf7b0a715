package com.zallario.show.image.util;

import java.util.ArrayList;

/**
 * The picker's shared selection.
 */
public class Bimp {
    /**
     * How many selected items the picker grid has loaded; MultiPhotoManager steps it up to the
     * selection's size (at most 9).
     */
    public static int max = 0;

    /**
     * The chosen images, in order. Filled by AlbumActivity, the camera and initData.
     */
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
