/*
 * Lets a BaseActivity gather photos or a video for a new post, then opens the publish screen that
 * matches the user's type. showSelectionDialog routes the choice to one of four launches, each
 * started for a result, and the host activity must forward its onActivityResult here. Picked
 * images live in the static Bimp.tempSelectBitmap list, which the album screen also uses, and
 * their paths are mirrored into imageUrls, while a video path goes into vedio. Every successful
 * result ends in toPublishArticle, which passes both fields on.
 */
package com.zallario.show.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.activity.VideoActivity;
import com.hzy.android.lxj.module.common.utils.ImageThumbnail;
import com.hzy.android.lxj.toolkit.camara.VideoCameraActivity;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.zallario.show.image.util.Bimp;
import com.zallario.show.image.util.FileUtils;
import com.zallario.show.image.util.ImageItem;
import com.zallario.show.image.util.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeMultiPhotoManager {

    /**
     * Camera request code; the album uses 0x10 and the video screens use GPValues codes, and
     * onActivityResult tells the results apart by this value.
     */
    private static final int TAKE_PICTURE = 0X01;
    private BaseActivity activity;
    /**
     * Null until a photo or album result arrives; every assignment in this class stores an
     * ArrayList, which the cast in toPublishArticle relies on.
     */
    public List<String> imageUrls;
    public String vedio;

    public HomeMultiPhotoManager(BaseActivity activity) {
        this.activity = activity;
        Res.init(activity);
        // Clears the shared static selection so a new manager starts with no images.
        Bimp.tempSelectBitmap.clear();
    }


    public void showSelectionDialog() {
        ListDialogManager.getInstance().showListDialog(activity, R.string.take_photo_tips, R.array.take_photo, new CallBack() {
            @Override
            public void execute(int position) {
                super.execute(position);
                // Positions follow the order of R.array.take_photo: 0 records, 1 picks a video, 2
                // uses the camera, 3 opens the album; any other position only closes the dialog.
                switch (position){
                    case 0:
                        toTakeVideo();
                        break;
                    case 1:
                        toVideo();
                        break;
                    case 2:
                        photo();
                        break;
                    case 3:
                        toAlbum();
                        break;
                }
                ListDialogManager.getInstance().dismissListDialog();

            }
        });
    }

    /**
     * 拍照
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed file at the external storage root; the TAKE_PICTURE branch
        // decodes that same path, and each capture overwrites the last one.
        Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "workupload.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 创建 作品 视频
     *
     * @see PhotoType
     */
    public void buildVedio(Activity act, PhotoType photoType) {
        // Only act is used; photoType and the activity field are ignored.
        SystemIntentUtils.toVideoAlbum(act);
    }

    /**
     * 去视频选择页面
     */
    public void toVideo() {
        Intent intent = new Intent(activity, VideoActivity.class);
        // FROM_VEDIO comes back as a picked video.
        activity.startActivityForResult(intent, GPValues.FROM_VEDIO);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    }

    /**
     * 去手机相册
     */
    public void toAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // 0x10 is handled in both the cancelled and the OK branches of onActivityResult.
        activity.startActivityForResult(intent, 0x10);
        activity.overridePendingTransition(R.anim.activity_translate_in,
                R.anim.activity_translate_out);
    }

    /**
     * 去摄像头拍照录制页面
     */
    public void toTakeVideo() {
        Intent intent = new Intent(activity, VideoCameraActivity.class);
        // TAKE_VEDIO comes back as a recorded video.
        activity.startActivityForResult(intent, GPValues.TAKE_VEDIO);
    }

    /**
     * 返回结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {

                case 0x10: // 从相册取消返回，只保留 imageUrls 中仍有的图片
                    // With no accepted paths, the whole selection is dropped.
                    if (EmptyUtils.isEmpty(imageUrls)) {
                        Bimp.tempSelectBitmap.clear();
                    } else {
                        // Example: a selection of A, B and C, with imageUrls holding the paths of
                        // A and C, leaves A and C.
                        ArrayList<ImageItem> smallImages = new ArrayList<ImageItem>();
                        for (ImageItem item : Bimp.tempSelectBitmap) {
                            if (imageUrls.contains(item.getImagePath())) {
                                smallImages.add(item);
                            }
                        }
                        Bimp.tempSelectBitmap.retainAll(smallImages);
                    }

                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE: // 相机拍摄的照片
                    // At nine or more selected images, a new capture is ignored and the publish
                    // screen is not opened.
                    if (Bimp.tempSelectBitmap.size() >= 9) {
                        break;
                    }
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = null;
                    // 按比例缩放拍摄的图片并保存
                    Bitmap cameraBitmap = BitmapFactory
                            .decodeFile(Environment
                                    .getExternalStorageDirectory()
                                    + "/workupload.jpg");
                    // If decoding fails, bm stays null, nothing is saved and no item is added.
                    if (cameraBitmap != null) {
                        // scale divides both sides; for example, a result of 4 turns a 2000×2400
                        // photo into 500×600.
                        int scale = ImageThumbnail.reckonThumbnail(
                                cameraBitmap.getWidth(), cameraBitmap.getHeight(), 500, 600);
                        bm = ImageThumbnail.PicZoom(cameraBitmap,
                                cameraBitmap.getWidth() / scale,
                                cameraBitmap.getHeight() / scale);
                        // The original is not used after this point, so it is recycled once bm has
                        // been derived from it.
                        cameraBitmap.recycle();
                        FileUtils.saveBitmap(bm, fileName);
                    }
                    if (bm == null) {
                        break;
                    }
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bm);
                    // The path is rebuilt from FileUtils.SDPATH, the same timestamp name and a
                    // .JPEG suffix, so it must match where saveBitmap wrote the file.
                    final File f = new File(FileUtils.SDPATH, fileName + ".JPEG");
                    takePhoto.setImagePath(f.getPath());
                    Bimp.tempSelectBitmap.add(takePhoto);
                    if (imageUrls == null)
                        imageUrls = new ArrayList<String>();
                    // Appends to the existing paths, unlike the album branch, which rebuilds the
                    // list.
                    imageUrls.add(takePhoto.imagePath);
                    toPublishArticle();
                    break;
                case 0x10:
                    // Rebuilt from the whole shared selection, so the album screen's result
                    // replaces any earlier list, including camera shots that are still selected.
                    imageUrls = new ArrayList<String>();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++)
                        imageUrls.add(Bimp.tempSelectBitmap.get(i).imagePath);
                    toPublishArticle();
                    break;
                case GPValues.FROM_VEDIO: // 选择视频返回
                    // data must be non-null here; both video branches read the path from the
                    // string_extra extra.
                    vedio = data.getStringExtra("string_extra");
                    toPublishArticle();
                    break;
                case GPValues.TAKE_VEDIO: // 录制视频返回
                    vedio = data.getStringExtra("string_extra");
                    toPublishArticle();
                    break;
            }

        }
    }

    /**
     * A user type of 1, 2 or 3 picks the publish screen, and any other type opens nothing. vedio
     * keeps its last value, so a later photo result still passes an earlier video along.
     */
    private void toPublishArticle(){
        if (AccountManager.getInstance().getUser().getUsertype() == 1) { //如果是家长
            IntentUtil.getInstance().toPublishParentArticle(activity,(ArrayList<String>)imageUrls,vedio);
        } else if (AccountManager.getInstance()
                .getUser().getUsertype() == 2) { //如果是老师
            IntentUtil.getInstance().toPublishTeacherArticle(activity,(ArrayList<String>)imageUrls,vedio);
        } else if (AccountManager.getInstance().getUser().getUsertype() == 3) { //如果是机构
            IntentUtil.getInstance().toPublishOrgArticle(activity,(ArrayList<String>)imageUrls,vedio);
        }
    }
}
