package com.hzy.android.lxj.toolkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.common.manager.PhotoManager;

import java.io.File;

/**
 * Opens system screens: camera, album, crop, dialer. Request codes: GPValues.TO_CAMERA,
 * FROM_PHOTO, TO_CROP and FROM_VEDIO.
 */
public class SystemIntentUtils {

    private static SystemIntentUtils instance;

    public static SystemIntentUtils getInstance() {
        if (instance == null) {
            instance = new SystemIntentUtils();
        }
        return instance;
    }

    /**
     * The photo is written to PhotoManager.outputUri.
     */
    public static void toCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoManager.outputUri);
        activity.startActivityForResult(intent, GPValues.TO_CAMERA);
    }

    /**
     * The picked image comes back as the result's data Uri.
     */
    public static void toPhotoAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GPValues.FROM_PHOTO);
    }

    public static void toVideoAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        activity.startActivityForResult(intent, GPValues.FROM_VEDIO);
    }

    /**
     * Crops src to a square.
     */
    public static void toCropPhoto(Activity activity, Uri src, String outPath) {
        toCrop(activity, src, outPath, 1, 1);
    }

    /**
     * Crops src to twice as wide as high.
     */
    public static void toCropPhoto2X1(Activity activity, Uri src, String outPath) {
        toCrop(activity, src, outPath, 2, 1);
    }

    /**
     * The crop is written to outPath, and PhotoManager.outputUri is pointed at it, because the
     * result is read from there.
     */
    private static void toCrop(Activity activity, Uri src, String outPath, int aspectX, int aspectY) {
        if (outPath != null) {
            PhotoManager.outputUri = Uri.fromFile(new File(outPath));
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", 300 * aspectX);
        intent.putExtra("outputY", 300 * aspectY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PhotoManager.outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, GPValues.TO_CROP);
    }

    /**
     * Opens the dialer with phone filled in; the user places the call.
     */
    public void toDial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Closes every activity and starts the app again at its launcher screen.
     */
    public void restartApplication(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        AppManager.finishAllActivity();
    }
}
