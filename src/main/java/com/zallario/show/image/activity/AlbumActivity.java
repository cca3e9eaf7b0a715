/*
 * Lists the device's images from the MediaStore, newest first, in a grid where taps tick or untick
 * them against a limit of MAX_COUNT. Ticks live on the album's ImageItems and in a running count
 * that starts from the whole shared selection, so images chosen elsewhere use up places.
 * Bimp.tempSelectBitmap is read when the screen opens and rewritten only when the title's right
 * text is pressed, which merges the ticks into it.
 */
package com.zallario.show.image.activity;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.adapter.AbstractAdapter;
import com.hzy.android.lxj.toolkit.ui.holder.BaseAdapterViewHolder;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.zallario.show.image.util.Bimp;
import com.zallario.show.image.util.ImageItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The device's images in a grid. Ticks go into Bimp.tempSelectBitmap only on OK (RESULT_OK);
 * back leaves it as it was (RESULT_CANCELED).
 */
public class AlbumActivity extends BaseTitleActivity {
    /**
     * At most 9 images in all, as the picker grid shows.
     */
    private static final int MAX_COUNT = 9;

    private AlbumViewHolder viewHolder = new AlbumViewHolder();
    /**
     * The album's images by path, newest first.
     */
    private Map<String, ImageItem> albumImages = new LinkedHashMap<String, ImageItem>();
    /**
     * Holds albumImages' values in the same order; grid positions index this list, and it shares
     * its ImageItem objects with the map, so a tick set here is seen through the map.
     */
    private List<ImageItem> images;
    private AlbumAdapter adapter;
    /**
     * Kept up to date by the click handler rather than recounted; showCount displays it.
     */
    private int selectedCount;

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_album;
    }

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Paths of the current selection, so album images already chosen open ticked.
        Set<String> chosen = new HashSet<String>();
        for (ImageItem item : Bimp.tempSelectBitmap) {
            chosen.add(item.getImagePath());
        }
        // Only the DATA column is requested, so column 0 below is the file path; sorting by
        // DATE_ADDED descending gives the newest-first order the map keeps.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the album empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Null paths are skipped, and a repeated path keeps its first, newest row, so each
                // path maps to one item.
                if (path != null && !albumImages.containsKey(path)) {
                    ImageItem item = new ImageItem();
                    item.setImagePath(path);
                    item.setSelected(chosen.contains(path));
                    albumImages.put(path, item);
                }
            }
            cursor.close();
        }
        images = new ArrayList<ImageItem>(albumImages.values());
        // Images chosen elsewhere (camera, server) count towards the limit too.
        selectedCount = Bimp.tempSelectBitmap.size();
    }

    @Override
    protected void initViewDisplayHead() {
        ViewUtils.getInstance().setContent(viewHolder.tv_head_title, "相册");
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
        showCount();
    }

    @Override
    protected void initViewDisplayBody() {
        super.initViewDisplayBody();
        adapter = new AlbumAdapter(images);
        viewHolder.gv_album.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                // Unticking always works, while ticking is refused with a toast once the count
                // reaches MAX_COUNT; e.g. with 3 camera shots and 6 album ticks, the next tick is
                // refused. The refused case returns before the redraw because nothing changed.
                if (item.isSelected()) {
                    item.setSelected(false);
                    selectedCount--;
                } else if (selectedCount >= MAX_COUNT) {
                    ToastUtil.showMessage("最多选择" + MAX_COUNT + "张图片");
                    return;
                } else {
                    item.setSelected(true);
                    selectedCount++;
                }
                // The grid is redrawn so the tapped cell's checkbox follows the item's flag, and
                // the count in the title is refreshed.
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
    }

    private void showCount() {
        // Shows e.g. 完成(4/9) in the right text that onTvRightClick answers.
        ViewUtils.getInstance().setContent(viewHolder.tv_nav_right, "完成(" + selectedCount + "/" + MAX_COUNT + ")");
    }

    /**
     * OK: the chosen images keep their order, untick album images leave, new ticks are appended.
     */
    @Override
    public void onTvRightClick(View view) {
        // The first pass keeps the old selection's order: an item stays if its path is not in the
        // album (camera or server images) or its album item is still ticked, and its path is
        // noted.
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        Set<String> chosenPaths = new HashSet<String>();
        for (ImageItem item : Bimp.tempSelectBitmap) {
            ImageItem albumItem = albumImages.get(item.getImagePath());
            if (albumItem == null || albumItem.isSelected()) {
                chosen.add(item);
                chosenPaths.add(item.getImagePath());
            }
        }
        // The second pass appends ticked album items whose paths were not kept, in album order;
        // e.g. selection [camera A, album B] with B unticked and C ticked becomes [A, C].
        for (ImageItem item : images) {
            if (item.isSelected() && !chosenPaths.contains(item.getImagePath())) {
                chosen.add(item);
            }
        }
        // The shared list is emptied and refilled rather than replaced, so it stays the same list
        // object.
        Bimp.tempSelectBitmap.clear();
        Bimp.tempSelectBitmap.addAll(chosen);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackClick(View view) {
        // Back discards the ticks, which lived only on this screen's items; the shared selection
        // is untouched.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    class AlbumAdapter extends AbstractAdapter<ImageItem> {

        AlbumAdapter(List<ImageItem> list) {
            super(activity, list);
        }

        @Override
        protected int getItemViewLayout(int viewType) {
            return R.layout.picker_album_item;
        }

        @Override
        protected BaseAdapterViewHolder<ImageItem> getItemViewHolder(int viewType) {
            return new ItemViewHolder();
        }
    }

    class ItemViewHolder extends BaseAdapterViewHolder<ImageItem> {
        ImageView iv_album_image;
        CheckBox cb_album_check;

        @Override
        public void setData(ImageItem item, int position) {
            // The image loads from its local path in PathUtil's URL form, and the checkbox is set
            // from the item's flag on every bind.
            ViewUtils.getInstance().setContent(iv_album_image, PathUtil.getLocalUrl(item.getImagePath()));
            cb_album_check.setChecked(item.isSelected());
        }
    }

    class AlbumViewHolder extends TitleViewHolder {
        GridView gv_album;
    }
}
