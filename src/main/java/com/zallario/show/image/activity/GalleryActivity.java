package com.zallario.show.image.activity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.zallario.show.image.util.Bimp;
import com.zallario.show.image.util.ImageItem;

/**
 * Pages through Bimp.tempSelectBitmap from the index "ID"; the title's right text removes the
 * current image from the selection.
 */
public class GalleryActivity extends BaseTitleActivity {

    private GalleryViewHolder viewHolder = new GalleryViewHolder();
    private GalleryAdapter adapter = new GalleryAdapter();

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_gallery;
    }

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // However it closes, the caller takes the selection as it now is.
        setResult(Activity.RESULT_OK);
    }

    @Override
    protected void initViewDisplayHead() {
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
        ViewUtils.getInstance().setContent(viewHolder.tv_nav_right, "删除");
    }

    @Override
    protected void initViewDisplayBody() {
        super.initViewDisplayBody();
        viewHolder.vp_gallery.setAdapter(adapter);
        viewHolder.vp_gallery.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        viewHolder.vp_gallery.setCurrentItem(getIntent().getIntExtra("ID", 0));
        showTitle();
    }

    /**
     * "2/5" for the second of five images.
     */
    private void showTitle() {
        ViewUtils.getInstance().setContent(viewHolder.tv_head_title,
                (viewHolder.vp_gallery.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
    }

    /**
     * Removes the current image; with none left the preview closes.
     */
    @Override
    public void onTvRightClick(View view) {
        if (Bimp.tempSelectBitmap.isEmpty()) {
            return;
        }
        int current = viewHolder.vp_gallery.getCurrentItem();
        Bimp.tempSelectBitmap.remove(current);
        // The grid's loader stops only when its count meets the selection's size.
        Bimp.max = Math.min(Bimp.max, Bimp.tempSelectBitmap.size());
        // The pager checks its count on every layout, also while closing.
        adapter.notifyDataSetChanged();
        if (Bimp.tempSelectBitmap.isEmpty()) {
            finish();
            return;
        }
        // Rebuilding the pages is the plain way to drop one from a PagerAdapter.
        viewHolder.vp_gallery.setAdapter(adapter);
        viewHolder.vp_gallery.setCurrentItem(Math.min(current, Bimp.tempSelectBitmap.size() - 1));
        showTitle();
    }

    class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Bimp.tempSelectBitmap.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Shows the item's bitmap, else loads its path as the picker grid does.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageItem item = Bimp.tempSelectBitmap.get(position);
            if (item.getBitmap() != null) {
                imageView.setImageBitmap(item.getBitmap());
            } else if (item.getImagePath().contains("http")) {
                ViewUtils.getInstance().setContent(imageView, item.getImagePath());
            } else {
                ViewUtils.getInstance().setContent(imageView, PathUtil.getLocalUrl(item.getImagePath()));
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class GalleryViewHolder extends TitleViewHolder {
        ViewPager vp_gallery;
    }
}
