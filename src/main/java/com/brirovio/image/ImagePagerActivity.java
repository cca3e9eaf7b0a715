/*
 * Shows a full-screen, swipeable pager of the images whose URLs arrive in the launching Intent,
 * with a position indicator over them. initDataBeforeView reads the URL array into urls and turns
 * a missing extra into an empty array. initViewDisplay then attaches an ImagePagerAdapter, which
 * builds one ImageView per URL when the pager asks for it. The page-change listener and the first
 * call after setCurrentItem both go through showIndicator, so the indicator follows whichever page
 * is current.
 */
package com.brirovio.image;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

/**
 * Full-screen pager of the images in "image_urls", opened at "image_index".
 */
public class ImagePagerActivity extends BaseTemplateActivity {

    /**
     * Returned from initViewHolder; initViewDisplay dereferences both of its fields, so they must
     * be bound to views by then.
     */
    private PagerViewHolder viewHolder = new PagerViewHolder();
    private String[] urls;

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_image_pager;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // urls is shared by the adapter and showIndicator, so this must run before initViewDisplay
        // sets the adapter.
        urls = getIntent().getStringArrayExtra("image_urls");
        // Using an empty array instead of null keeps getCount and showIndicator from dereferencing
        // null; the pager then has no pages and the indicator is blank.
        if (urls == null) {
            urls = new String[0];
        }
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        viewHolder.vp_image_pager.setAdapter(new ImagePagerAdapter());
        viewHolder.vp_image_pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // ViewPager clamps the requested index to the pages that exist, so an index past the end
        // lands on the last page.
        viewHolder.vp_image_pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        // Reading back getCurrentItem shows the clamped position; the call is needed because
        // onPageSelected does not fire when the requested page is already current, e.g. index 0.
        showIndicator(viewHolder.vp_image_pager.getCurrentItem());
    }

    /**
     * "2/5" for the second of five images.
     */
    private void showIndicator(int position) {
        // position is 0-based, hence the +1; with no URLs the text is "" rather than "1/0".
        ViewUtils.getInstance().setContent(viewHolder.tv_image_indicator,
                urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the ImageView itself, so identity
            // decides whether a view belongs to a page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The page must be in the container before it is returned; destroyItem removes the
            // same view when the pager drops the page.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // position stays within 0 to urls.length - 1 because getCount returns urls.length.
            ViewUtils.getInstance().setContent(imageView, urls[position]);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    class PagerViewHolder implements UnMixable {
        ViewPager vp_image_pager;
        TextView tv_image_indicator;
    }
}
