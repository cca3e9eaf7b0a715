/*
 * Base for a screen that edits a Baby record and submits it. Before the view is built it reads the
 * Baby from the launching intent's "bean_extra", and uses an empty Baby if there is none. A photo
 * picked through PhotoManager reaches onActivityResult and is stored in imagePath. The title's
 * right button uploads that photo first when one is set, then submits; with no photo it submits
 * directly. Submitting sends the subclass's getRequest(), and on success puts the returned Baby
 * into the result and finishes the activity.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

public abstract class AbstractOrgModifyActionFragment extends BaseAttachTitleActivityFragment
        implements View.OnClickListener {

    protected FragmentViewHolder viewHolder = new FragmentViewHolder();

    protected Baby bean;

    /**
     * Server URL of the uploaded photo, set in the upload's onNormal just before toSubmit runs; it
     * stays null when no photo was picked, so getRequest must allow for that.
     */
    protected String imageUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_action;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        viewUtils.setContent(activityTitleViewHolder.tv_head_title,
                R.string.title_action_info);
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
        //右部
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_right);
        viewUtils.setContent(activityTitleViewHolder.iv_nav_right, R.drawable.btn_nav_submit_selector);
    }

    /**
     * 初始化定义接收的全局变量 ， 获取传递进来的参数.及处理其他操作
     */
    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Null when the caller put no Baby under "bean_extra"; initViewDisplay then replaces it
        // with an empty Baby.
        bean = (Baby) activity.getIntent().getSerializableExtra("bean_extra");
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        // After this step subclasses can read bean without a null check, even on an add screen
        // launched with no extra.
        if(bean == null) {
            bean = new Baby();
        }
    }

    /**
     * 初始化控件监听事件
     */
    @Override
    protected void initListener() {
        super.initListener();
    }

    protected class FragmentViewHolder implements UnMixable {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fixed to PROFILE in this class; PhotoManager uses it to interpret the activity result it
     * receives.
     */
    private PhotoType photoType = PhotoType.PROFILE;

    /**
     * Local path of the picked photo; null or "" tells onRightClick to skip the upload.
     */
    private String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoManager decides from the request and result codes whether this result is a photo
        // pick, and calls back only with a local path.
        PhotoManager.onActivityResult(photoType, requestCode, resultCode, data, activity, new CallBack<String>() {

            @Override
            public void execute(String localImagePath) {
                super.execute(localImagePath);
                imagePath = localImagePath;
            }
        });

    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        if(!hasInputError()) {
            // An empty path counts as no photo, the same as null.
            if(imagePath != null && !"".equals(imagePath)) {
                uploadProfile(imagePath);
            } else {
                toSubmit();
            }

        }
    }

    protected void uploadProfile(String url) {
        // The upload's onNormal stores the URL and then calls toSubmit, so the submit request is
        // built only after imageUrl is known.
        UploadImageTask<Photo> uploadImageTask =  new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo bean) {
                super.onNormal(bean);
                imageUrl = bean.getUrl();
                toSubmit();
            }


            @Override
            public void onFinish() {
            }
        };
        uploadImageTask.send(url);
    }

    private boolean hasInputError() {
        return false;
    }

    /**
     * Called by toSubmit each time the user submits, after any upload has set imageUrl.
     */
    protected abstract RequestBean getRequest();

    private void toSubmit() {
        BaseAsyncHttpTask<Baby> task = new BaseAsyncHttpTask<Baby>(activity) {
            @Override
            public void onNormal(Baby bean, String responseJson) {
                super.onNormal(bean, responseJson);
                // Reuses the launching intent, so the result carries its original extras with
                // "bean_extra" replaced by the Baby the server returned.
                Intent intent = activity.getIntent();
                intent.putExtra("bean_extra", bean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        };
        RequestBean request = getRequest();
        task.send(request);
    }

}
