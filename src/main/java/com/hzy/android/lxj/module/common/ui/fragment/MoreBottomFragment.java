/*
 * Settings panel with five actions: feedback, update check, cache clearing, the about screen and
 * the examine list. One click listener sends each tapped view to its action by view id. The update
 * check writes a newer version into tv_update_info, or shows a toast when there is none. Cache
 * clearing runs in a BaseLoadingTask: it deletes both caches off the UI step, then writes the
 * remeasured size into tv_cache_size. The examine entry is made visible only for administrator
 * accounts. The single view holder is handed to the base template through initViewHolder, and
 * every handler reads its views from it.
 */
package com.hzy.android.lxj.module.common.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.DataCleanManager;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.async.BaseLoadingTask;
import com.hzy.android.lxj.toolkit.ui.fragment.base.BaseTemplateFragment;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * Description : 设置底部层
 */
public class MoreBottomFragment extends BaseTemplateFragment {

    /**
     * The one holder instance returned by initViewHolder and read by every listener, so the
     * listeners act on exactly the views this object holds.
     */
    private MenuCommonViewHolder viewHolder = new MenuCommonViewHolder();

    public MoreBottomFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_bottom;
    }

    @Override
    protected MenuCommonViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        // user是管理员
        if (AccountManager.getInstance().getUser().getIsAdmin() == 1) {
            viewHolder.tv_examine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A single listener serves all five views, with the switch choosing the action by view id;
        // an id with no case is ignored.
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_feedback: {
                        // A new FeedbackAgent is made on each tap; it syncs before opening the
                        // feedback screen.
                        FeedbackAgent feedbackAgent = new FeedbackAgent(activity);
                        feedbackAgent.sync();
                        feedbackAgent.startFeedbackActivity();
                        break;
                    }
                    case R.id.ly_update:
                        checkUpdate();
                        break;
                    case R.id.ly_clear_cache:
                        clearCache();
                        break;
                    case R.id.tv_about:
                        IntentUtil.getInstance().toAboutFragment(activity);
                        break;
                    case R.id.tv_examine:
                        IntentUtil.getInstance().toExamineListFragment(activity);
                        break;
                }
            }
        }, viewHolder.ly_update, viewHolder.tv_feedback, viewHolder.ly_clear_cache,
                viewHolder.tv_about, viewHolder.tv_examine);
    }


    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Allows the update check on mobile data as well as Wi-Fi.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(getActivity());
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status 1 counts as "no update". Any other status with a non-null response shows
                // that version. A null response with any other status changes nothing.
                if (updateStatus == 1) { // has no update
                    ToastUtil.showMessage("已是最新版本");
                } else if (updateInfo != null) {
                    ViewUtils.getInstance().setContent(viewHolder.tv_update_info, updateInfo.version);
                }
            }
        });
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        new BaseLoadingTask<String>(activity) {
            @Override
            protected String myDoInBackground(Object... params) {
                // Deletes the external cache, then the SD cache, and returns the size of the
                // external cache directory. The label therefore shows what is left after the
                // deletion.
                DataCleanManager.cleanExternalCache(getActivity());
                FileManager.getInstance().clearCacheOnSd();
                return getCacheSize();
            }

            @Override
            protected void myOnPostExecute(String result) {
                super.myOnPostExecute(result);
                // The result string is the size measured after cleaning; it replaces the old label
                // before the success toast.
                ViewUtils.getInstance().setContent(viewHolder.tv_cache_size, result);
                ToastUtil.showMessage("缓存清除成功");
            }
        }.execute();

    }

    /**
     * Measures only getExternalCacheDir(), so the SD cache cleared by FileManager is not counted;
     * it needs getActivity() to be non-null.
     */
    private String getCacheSize() {
        return DataCleanManager.getCacheSize(getActivity().getExternalCacheDir());
    }


    /**
     * Public view fields used by initViewDisplay, initListener and both async callbacks; click
     * routing depends on each view's id matching a case in the switch.
     */
    public class MenuCommonViewHolder implements UnMixable {
        public View ly_update;      // 更新
        public TextView tv_update_info;

        public View ly_clear_cache; //清除缓存
        public TextView tv_cache_size;
        public View tv_feedback;

        public View tv_about;       // 关于我们
        public View tv_examine;       // 信息审核
        public LinearLayout container;
    }

}
