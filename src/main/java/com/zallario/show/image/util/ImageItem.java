package com.zallario.show.image.util;

import android.graphics.Bitmap;

/**
 * One image of the picker: its file path or URL, a tick, and a decoded copy if there is one.
 */
public class ImageItem {
    public String imagePath;
    private boolean isSelected;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Null unless a bitmap was set; the image is then loaded by path.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
