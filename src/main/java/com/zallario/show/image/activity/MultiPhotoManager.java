/*
 * Runs a photo-picking grid for a PhotoMainActivity and keeps the chosen pictures in the shared
 * static list Bimp.tempSelectBitmap. The grid shows one cell per picture plus a trailing add cell.
 * PhotoMainActivity calls initSetting before init; init builds the GridAdapter and empties the
 * shared selection when the static clear flag is set. initData then fills the selection from
 * existing paths and an optional video. The add cell opens a dialog whose choices start camera,
 * video or album activities for a result, and a picture cell opens GalleryActivity.
 * onActivityResult, forwarded by the activity, puts each result back into the selection, imageUrls
 * and vedio, while the adapter's loader thread posts refresh messages to the main thread.
 */
package com.zallario.show.image.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.module.common.ui.activity.VideoActivity;
import com.hzy.android.lxj.module.common.utils.ImageThumbnail;
import com.hzy.android.lxj.toolkit.camara.VideoCameraActivity;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.SystemIntentUtils;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.zallario.show.image.util.Bimp;
import com.zallario.show.image.util.FileUtils;
import com.zallario.show.image.util.ImageItem;
import com.zallario.show.image.util.Res;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MultiPhotoManager {
    private PhotoMainActivity activity;
    /**
     * Decoded from the add-picture drawable by initSetting and shared by all instances.
     */
    public static Bitmap addPicBitmap;
    /**
     * Paths of the confirmed pictures. initData and an OK album result rebuild it, and a camera
     * result appends to it. A cancelled album result trims the selection back to these paths, and
     * showSelectionDialog2 uses its size for the nine-picture limit.
     */
    public List<String> imageUrls;

    /**
     * Path of the chosen video. initData sets it only from a non-empty URL, and either video
     * result replaces it from the "string_extra" extra. Once it is set, the dialog offers only
     * picture options and the tenth grid cell is hidden.
     */
    public String vedio;

    public MultiPhotoManager(PhotoMainActivity activity) {
        this.activity = activity;

    }

    private GridAdapter adapter;
    /**
     * Request code matched in onActivityResult; the album uses 0x10 and the preview uses 16.
     */
    private static final int TAKE_PICTURE = 1;
    private static ArrayList<ImageItem> currentImageBeans = new ArrayList<ImageItem>();
    /**
     * Assigned only in initSetting; init passes it to update to decide whether the shared
     * selection starts empty.
     */
    private static boolean clear;

    /**
     * Set by initData. It picks which dialog the add cell opens, and when nine pictures are chosen
     * it lets getCount drop the add cell.
     */
    private boolean showSelection = false;


    public static void initSetting(Activity activity) {
        Res.init(activity);
        addPicBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_addpic_unfocused);
        clear = true;
    }

    public void init() {
        GridView noScrollgridview = (GridView) activity.findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(activity);
        updateAdapter(clear);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to the selection size is the add cell. With 3 pictures,
                // positions 0 to 2 open the preview and position 3 opens the dialog.
                if (position == Bimp.tempSelectBitmap.size()) {
                    if (showSelection) {
                        showSelectionDialog();
                    } else {
                        showSelectionDialog2();
                    }

                    Utils.hideInputMethod(activity);
                } else {
                    toPreview(position);
                }
            }
        });
    }

    /**
     * Replaces the shared selection with the given paths, each marked selected, and rebuilds
     * imageUrls to match. A null or empty list leaves the selection empty, and a null or empty
     * video URL keeps any earlier vedio.
     */
    public void initData(ArrayList<String> imgs, String vedioUrl, boolean showSelection) {
        this.showSelection = showSelection;
        Bimp.tempSelectBitmap.clear();
        if (imgs != null && imgs.size() > 0) {
            for (String img : imgs) {
                ImageItem takePhoto = new ImageItem();
                takePhoto.setImagePath(img);
                takePhoto.setSelected(true);
                Bimp.tempSelectBitmap.add(takePhoto);
            }
        }

        if (vedioUrl != null && !"".equals(vedioUrl)) {
            this.vedio = vedioUrl;
        }

        imageUrls = new LinkedList<String>();
        for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
            imageUrls.add(Bimp.tempSelectBitmap.get(i).imagePath);
        }
    }

    /**
     * Returns null when the file is missing or decoding throws.
     */
    private Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
        }

        return bitmap;


    }

    /**
     * Cells mirror Bimp.tempSelectBitmap plus one add cell. getItem and getItemId return null and
     * 0, so cells are identified by position alone.
     */
    @SuppressLint("HandlerLeak")
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * -1 means no selection; the value is only stored and returned.
         */
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update(boolean clear) {
            // Cleared here, not on the loader thread, so the paths initData adds next are kept.
            if (clear) {
                Bimp.max = 0;
                Bimp.tempSelectBitmap.clear();
            }
            loading(false);
        }

        /**
         * Normally the selection size plus one, so 4 pictures give 5 cells. With nine pictures,
         * showSelection mode gives 9 cells with no add cell; otherwise it gives 10, and getView
         * decides whether the tenth is shown.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 9) {
                return showSelection ? 9 : 10;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses convertView through a ViewHolder tag, so only the first inflation looks up the
         * ImageView.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A recycled cell may have been the hidden add cell.
            holder.image.setVisibility(View.VISIBLE);

            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        activity.getResources(), R.drawable.icon_addpic_unfocused));
                // The tenth cell only exists outside showSelection mode. It stays visible while no
                // video is set, so a tenth tap can still reach the video-only dialog through
                // showSelectionDialog2.
                if (position == 9) {
                    if (!showSelection && (vedio == null || "".equals(vedio))) {
                        holder.image.setVisibility(View.VISIBLE);
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                }
            } else {
                ImageItem item = Bimp.tempSelectBitmap.get(position);
                // A camera shot carries its own scaled bitmap. Other items load from their path
                // through ViewUtils: paths containing "http" are passed as they are, and others go
                // through PathUtil.getLocalUrl first.
                Bitmap bitmap = item.getBitmap();
                if (bitmap != null) {
                    holder.image.setImageBitmap(bitmap);
                } else {
                    if (item.getImagePath().contains("http")) {
                        ViewUtils.getInstance().setContent(holder.image, item.getImagePath());
                    } else {
                        ViewUtils.getInstance().setContent(holder.image, PathUtil.getLocalUrl(item.getImagePath()));

                    }
                }
            }

            return convertView;
        }

        /**
         * Built on the thread that creates the adapter, which is the main thread when called from
         * init. Message 1 makes the manager's adapter redraw, so loader-thread updates reach the
         * grid on the UI thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * A background thread raises Bimp.max one step per pass until it equals the selection
         * size, sending a refresh message each pass. With max 0 and 3 items, it sends after
         * raising max to 1, 2 and 3, then sends a fourth time on the equal pass and stops. With
         * clear true, every pass empties the selection first, so it sends once and stops.
         */
        public void loading(final boolean clear) {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        Message message = new Message();

                        if (clear) {
                            Bimp.max = 0;
                            Bimp.tempSelectBitmap.clear();
                            message.what = 1;
                        }
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            ++Bimp.max;
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }


        public class ViewHolder {
            public ImageView image;
        }
    }

    /**
     * Once any picture is selected, only picture options are offered. Otherwise video options are
     * offered as well.
     */
    public void showSelectionDialog() {
        if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
            imgs();
        } else {
            videoAndImgs();
        }
    }

    /**
     * 有视频和图片选择
     */
    private void videoAndImgs() {
        // Indexes 0 to 3 start toTakeVideo, toVideo, photo and toAlbum. The dialog is dismissed
        // after any index, including one with no match.
        ListDialogManager.getInstance().showListDialog(activity, R.string.take_photo_tips, R.array.take_photo, new CallBack() {
            @Override
            public void execute(int position) {
                super.execute(position);

                switch (position) {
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
     * 仅有视频
     */
    private void video() {
        // Only index 0 has an action; every choice closes the dialog.
        ListDialogManager.getInstance().showListDialog(activity, R.string.take_photo_tips, R.array.take_video, new CallBack() {
            @Override
            public void execute(int position) {
                super.execute(position);

                switch (position) {
                    case 0:
                        toVideo();
                        break;
                }

                ListDialogManager.getInstance().dismissListDialog();
            }
        });

    }

    /**
     * 仅有图片
     */
    private void imgs() {
        // Index 0 opens the camera and index 1 opens the album.
        ListDialogManager.getInstance().showListDialog(activity, R.string.take_photo_tips, R.array.take_photo_no_video, new CallBack() {
            @Override
            public void execute(int position) {
                super.execute(position);

                switch (position) {
                    case 0:
                        photo();
                        break;
                    case 1:
                        toAlbum();
                        break;
                }

                ListDialogManager.getInstance().dismissListDialog();
            }
        });
    }

    /**
     * A set video always gives the picture-only dialog. With no video, exactly nine confirmed
     * paths give the video-only dialog, ten or more give the picture-only dialog, and fewer than
     * nine or a null list give the full dialog.
     */
    public void showSelectionDialog2() {
        if (this.vedio != null && !"".equals(this.vedio)
                || this.imageUrls != null && this.imageUrls.size() >= 9) {
            if (this.vedio != null && !"".equals(this.vedio)
                    || this.imageUrls == null || this.imageUrls.size() != 9) {
                imgs();
            } else {
                video();
            }
        } else {
            videoAndImgs();
        }
    }

    public void buildVedio(Activity activity, PhotoType photoType) {
        // Uses the activity passed in rather than the managed one.
        SystemIntentUtils.toVideoAlbum(activity);
    }

    /**
     * 跳转到选择视频时间窗
     */
    public void toVideo() {
        Intent intent = new Intent(activity, VideoActivity.class);
        // The chosen path comes back under GPValues.FROM_VEDIO in the "string_extra" extra.
        activity.startActivityForResult(intent, GPValues.FROM_VEDIO);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    }

    public void toAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // On OK, onActivityResult rebuilds imageUrls from the shared selection; on cancel, it
        // trims the selection back to imageUrls.
        activity.startActivityForResult(intent, 0x10);
        activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    }

    public void toTakeVideo() {
        Intent intent = new Intent(activity, VideoCameraActivity.class);
        // Returns under GPValues.TAKE_VEDIO, handled the same way as a picked video.
        activity.startActivityForResult(intent, GPValues.TAKE_VEDIO);
    }

    public void toPreview(int pos) {
        // The "ID" extra is the grid index. onActivityResult has no case for request 16; on
        // return, onRestart refreshes the grid instead.
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("position", "1");
        intent.putExtra("ID", pos);
        activity.startActivityForResult(intent, 16);
    }

    public void updateAdapter(boolean clear) {
        adapter.update(clear);
    }

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes to a fixed file in the external storage root, so each shot overwrites
        // the previous one, and onActivityResult reads it back from the same path.
        Uri imageUri = Uri.fromFile(new File(Environment
                .getExternalStorageDirectory(), "workupload.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 0x10:
                    // Undoes album changes: items whose path is not in imageUrls are dropped, so
                    // [a, b, c] with imageUrls [a, b] becomes [a, b]. An empty or null imageUrls
                    // clears everything.
                    if (EmptyUtils.isEmpty(imageUrls)) {
                        Bimp.tempSelectBitmap.clear();
                    } else {
                        ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>();
                        for (ImageItem imageItem : Bimp.tempSelectBitmap) {
                            if (imageUrls.contains(imageItem.getImagePath())) {
                                tempSelectBitmap.add(imageItem);
                            }
                        }
                        Bimp.tempSelectBitmap.retainAll(tempSelectBitmap);
                    }
                    break;
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Shots beyond nine pictures are ignored.
                    if (Bimp.tempSelectBitmap.size() < 9) {
                        // A timestamp name keeps saved shots from colliding; the item path is
                        // built as SDPATH/<name>.JPEG.
                        String fileName = String.valueOf(System.currentTimeMillis());
                        Bitmap bm = null;
                        Bitmap cameraBitmap = BitmapFactory
                                .decodeFile(Environment
                                        .getExternalStorageDirectory()
                                        + "/workupload.jpg");
                        if (cameraBitmap != null) {
                            // Both sides are divided by the same integer from reckonThumbnail
                            // against a 500 by 600 bound, which keeps the aspect ratio. With a
                            // divisor of 4, a 2000 by 2400 shot becomes 500 by 600.
                            int scale = ImageThumbnail.reckonThumbnail(cameraBitmap.getWidth(), cameraBitmap
                                    .getHeight(), 500, 600);
                            bm = ImageThumbnail.PicZoom(cameraBitmap, cameraBitmap
                                    .getWidth()
                                    / scale, cameraBitmap.getHeight()
                                    / scale);
                            // The full-size decode is released right after scaling, since only bm
                            // is kept.
                            cameraBitmap.recycle();
                            FileUtils.saveBitmap(bm, fileName);
                        }
                        // Nothing was saved when decoding failed, so no item is added.
                        if (bm == null) {
                            break;
                        }
                        ImageItem takePhoto = new ImageItem();
                        takePhoto.setBitmap(bm);
                        File f = new File(FileUtils.SDPATH, fileName + ".JPEG");
                        takePhoto.setImagePath(f.getPath());
                        Bimp.tempSelectBitmap.add(takePhoto);
                        // Kept in step with the selection, as the album result does, so the shot
                        // is sent on submit.
                        if (imageUrls == null)
                            imageUrls = new LinkedList<String>();
                        imageUrls.add(takePhoto.imagePath);
                    }
                    break;

                case GPValues.FROM_VEDIO:
                    // Replaces any earlier video path.
                    this.vedio = data.getStringExtra("string_extra");
                    break;
                case GPValues.TAKE_VEDIO:
                    this.vedio = data.getStringExtra("string_extra");
                    break;

                case 0x10:
                    // An accepted album result makes the current selection the confirmed list.
                    imageUrls = new LinkedList<String>();
                    for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
                        imageUrls.add(Bimp.tempSelectBitmap.get(i).imagePath);
                    }
                    break;
            }
        }
    }
}
