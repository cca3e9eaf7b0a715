/*
 * Offers a camera-or-album choice dialog, then passes the chosen photo on to a crop and reports
 * the cropped file's path. A tap in the dialog stores a fresh output Uri in the static outputUri
 * and launches the camera or the album. The activity must then forward its results to
 * onActivityResult, which starts the crop and, when the crop returns, passes outputUri's path to
 * the callback. The static is2X1 flag, set by whichever show method ran last, picks the crop
 * shape.
 */
package com.hzy.android.lxj.common.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import log.LogUtil;

public class PhotoManager {

    // 调用相机或者相册之后，保存文件的地址
    public static Uri outputUri;

    /**
     * 需要显示在对话框上的项目集合
     */
    private static List<String> dialogSelectionItems = new ArrayList<String>(2){{
        // Item order matters, because the tap handler maps position 0 to the camera and 1 to the
        // album.
        add("拍照");
        add("相册");
    }};

    /**
     * Static so that the static result handling can still read the shape chosen when the dialog
     * was shown.
     */
    private static boolean is2X1 = false;

    /**
     * 选择拍照或相册的对话框
     */
    private Dialog cameraSelectDialog;

    /**
     * 展示拍照对话框
     * @param photoType 拍摄的图片类型
     */
    public void showCameraDialog(BaseActivity activity, PhotoType photoType) {
        is2X1 = false;
        // The dialog is built once and reused while it still reports an owner activity, so its
        // listener keeps the activity and photoType from the call that built it.
        if (cameraSelectDialog == null || cameraSelectDialog.getOwnerActivity() == null) {
            buildCameraDialog(activity, photoType);
        }

        try {
            if (!cameraSelectDialog.isShowing()) {
                cameraSelectDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e);
        }
    }

    /**
     * 构造2X1的拍照弹窗
     * @param activity 调用的activity
     * @param photoType 图片类型
     */
    public void showCamera2X1Dialog(BaseActivity activity, PhotoType photoType) {
        // Differs from showCameraDialog only in this flag, which makes toCrop request the 2X1
        // crop.
        is2X1 = true;
        if (cameraSelectDialog == null || cameraSelectDialog.getOwnerActivity() == null) {
            buildCameraDialog(activity, photoType);
        }

        try {
            if (!cameraSelectDialog.isShowing()) {
                cameraSelectDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(e);
        }
    }

    private void buildCameraDialog(final BaseActivity activity, final PhotoType photoType) {
        // 初始化dialog
        cameraSelectDialog = ListDialogManager.getInstance().showListDialog(activity, R.string.take_photo_tips, dialogSelectionItems, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap computes a new timestamped path and stores it in outputUri before the
                // camera or album opens. The result handling reads it back later. Without a
                // storage folder for it, neither opens.
                String outputUrl = getFilePath(generateDirName(photoType), generateFileName(photoType));
                if (outputUrl == null) {
                    cameraSelectDialog.dismiss();
                    return;
                }
                outputUri = Uri.fromFile(new File(outputUrl));
                switch (i) {
                    case 0:
                        SystemIntentUtils.toCamera(activity);
                        break;
                    case 1:
                        SystemIntentUtils.toPhotoAlbum(activity);
                        break;
                    default:

                        break;
                }

                cameraSelectDialog.dismiss();
            }
        });

    }


    /**
     * 根据图片类型生成图片存放目录名
     * @param photoType 图片类型
     */
    public static String generateDirName(PhotoType photoType) {
        return photoType.getFileName();
    }

    /**
     * 根据图片类型生成文件名
     * @param photoType 图片类型
     */
    public static String generateFileName(PhotoType photoType) {
        // Uses the directory name as the prefix plus the current time in milliseconds; for
        // example, "x" at 123 gives "x_123.png".
        return String.format("%s_%s.png", generateDirName(photoType), System.currentTimeMillis());
    }

    public static String getFilePath(String dirName, String fileName) {
        // dirName is appended right after "/qxj" with no separator added, so any slash must come
        // from dirName itself.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/qxj" + dirName);

        String filePath;
        // Null means the folder neither existed nor could be created; when the folder already
        // exists, mkdirs is not called.
        if (!fileDir.exists() && !fileDir.mkdirs()) {
            filePath = null;
        }else {
            File file = new File(fileDir, fileName);
            filePath = file.getPath();
        }

        return filePath;
    }

    /**
     * 相机，相册完成选择之后的动作
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的数据
     */
    public static void onActivityResult(PhotoType photoType, int requestCode, int resultCode, Intent data, BaseActivity activity, CallBack<String> callBack){

        // Cancelled or failed results are ignored, and so are request codes other than the three
        // handled here.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // 相机
                case GPValues.TO_CAMERA:
                    // For the camera, the photo cropped is the path stored when the dialog item
                    // was tapped, not anything carried in data.
                    toCrop(activity, outputUri, photoType);
                    break;
                // 相册
                case GPValues.FROM_PHOTO:
                    // For the album, the picked image's Uri comes from the result Intent.
                    toCrop(activity, data.getData(), photoType);
                    break;
                // 裁剪
                case GPValues.TO_CROP:
                    // Reports outputUri, which toCrop pointed at the crop's output file.
                    callBack.execute(outputUri.getPath());
                    break;

                default:

                    break;
            }
        }
    }

    /**
     * 裁剪
     * @param uri 要裁剪的图片Uri
     */
    private static void toCrop(BaseActivity context, Uri uri, PhotoType photoType) {
        // The crop output gets its own freshly timestamped path; SystemIntentUtils points
        // outputUri at it.
        String outputUrl = getFilePath(generateDirName(photoType), generateFileName(photoType));
        if (is2X1) {
            SystemIntentUtils.toCropPhoto2X1(context, uri, outputUrl);
        }else {
            SystemIntentUtils.toCropPhoto(context, uri, outputUrl);
        }
    }
}
