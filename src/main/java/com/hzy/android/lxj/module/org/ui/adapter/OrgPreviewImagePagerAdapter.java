package com.hzy.android.lxj.module.org.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.org.bean.bussiness.OrgPreviewImageBean;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * One page per preview image. The list is kept by reference: the caller fills it in place and
 * then calls notifyDataSetChanged.
 */
public class OrgPreviewImagePagerAdapter extends FragmentStatePagerAdapter {

    private List<OrgPreviewImageBean> list;

    public OrgPreviewImagePagerAdapter(FragmentManager fm, List<OrgPreviewImageBean> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(list.get(position).getUrl());
    }

    /**
     * Pages are rebuilt after a refill, so none shows an image of the old list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Shows the image at the URL given in its arguments.
     */
    public static class ImageFragment extends Fragment {
        private static final String URL = "url";

        static ImageFragment newInstance(String url) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString(URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.item_org_preview_image, container, false);
            ImageView iv_preview = (ImageView) view.findViewById(R.id.iv_preview);
            ViewUtils.getInstance().setContent(iv_preview, getArguments().getString(URL), R.drawable.imagedefault);
            return view;
        }
    }
}
