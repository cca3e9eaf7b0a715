/*
 * Shows a pager of preview images fetched from the server, with the fragment's own title bar and a
 * back arrow. initViewDisplay builds the pager adapter over the fragment's list field.
 * initDataAfterView then sends an image list request sized from the screen density, and the reply
 * refills that same list and notifies the adapter. A static helper reads the system status bar
 * height through reflection.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.module.org.bean.bussiness.OrgPreviewImageBean;
import com.hzy.android.lxj.module.org.bean.request.OrgPreviewImageListRequest;
import com.hzy.android.lxj.module.org.ui.adapter.OrgPreviewImagePagerAdapter;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import log.LogUtil;

public class OrgPreviewFragment extends BaseTemplateFragment {
    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    class FragmentViewHolder extends TitleViewHolder {
        MyViewPager pager;
    }

    private OrgPreviewImagePagerAdapter adapter;
    /**
     * This list is created once and never reassigned, so the adapter built in initViewDisplay and
     * the reply handler in initDataAfterView share one object.
     */
    private List<OrgPreviewImageBean> list = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_org_preview;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        viewHolder.tv_head_title.setText(activity.getString(R.string.title_will_open));
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);

        // The back arrow finishes the whole host activity.
        viewHolder.iv_nav_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        adapter = new OrgPreviewImagePagerAdapter(getChildFragmentManager(), list);
        viewHolder.pager.setAdapter(adapter);
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        new BaseAsyncHttpTask<BaseListResponseBean>(activity) {
            @Override
            public void onNormal(BaseListResponseBean result, String json) {
                super.onNormal(result, json);
                // An empty body, or a parse that yields an empty list, leaves the current pages
                // unchanged.
                if (!EmptyUtils.isEmpty(json)) {
                    List<OrgPreviewImageBean> imageList = GSONUtil.gson.fromJson(json, new TypeToken<List<OrgPreviewImageBean>>() {
                    }.getType());
                    if (!EmptyUtils.isEmpty(imageList)) {
                        // The list is cleared and refilled in place instead of reassigned, and
                        // then notifyDataSetChanged is called on the adapter that was built over
                        // it.
                        list.clear();
                        list.addAll(imageList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }.send(getRequest());
    }

    private RequestBean getRequest() {
        OrgPreviewImageListRequest request = new OrgPreviewImageListRequest();
        // The requested image size comes from the device density, so each device asks for pixels
        // that match its screen.
        request.setWidth(getWidth(activity));
        request.setHeight(getHeight(activity));
        return request;
    }

    private int getWidth(BaseActivity activity) {
        DisplayMetrics dm = Utils.getDisplayMetrics((activity));
        // The width is 360 density units turned into pixels and truncated by the int cast; at
        // density 2.0 this sends 720, and at 1.5 it sends 540.
        return (int) (dm.density * 360);
    }

    private int getHeight(BaseActivity activity) {
        DisplayMetrics dm = Utils.getDisplayMetrics((activity));
        // The height is 567 density units in pixels, truncated; at density 2.0 this gives 1134,
        // and at 1.5 the value 850.5 becomes 850.
        return (int) (dm.density * 567);
    }

    /**
     * @param context
     * @return 通过反射获取系统默认的状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, sbar = 0;

        try {

            // This looks up the platform's internal dimension class by name, so any lookup or
            // access failure lands in the catch below.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            // The field value is a resource id; it is converted from its string form to an int
            // before being resolved to a pixel size.
            x = Integer.parseInt(field.get(obj).toString());

            sbar = context.getResources().getDimensionPixelSize(x);
            LogUtil.v("the status bar height is : " + sbar);

        } catch (Exception e1) {

            // On any exception the stack trace is printed and sbar stays 0, so callers get 0
            // instead of an error.
            e1.printStackTrace();

        }
        return sbar;
    }
}
