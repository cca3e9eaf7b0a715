/*
 * Account page for the signed-in organisation. Before the view is built it loads the Org from
 * OrgManager and the User from AccountManager; initview then fills the text rows and both images
 * from them. Row taps open editor screens, open a photo dialog, or log out. Results return through
 * onActivityResult. An edited Org or User is saved to its manager and redisplayed. A picked photo
 * is shown from its local file, uploaded, and its URL sent in an org-images or head request.
 * photoType is shared state: the tapped row sets it, and it is read both when PhotoManager handles
 * the result and when the request type is chosen.
 */
package com.hzy.android.lxj.module.org.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyAccountHeadRequest;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyImgsRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.List;

/**
 * 机构端 我
 */
public class OrgAccountFragment extends BaseAttachTitleActivityFragment  {

    /**
     * Replaced after a password change; the current usertype is copied onto the returned User
     * before the swap, so the saved user keeps it.
     */
    private User mUser;

    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        //左部
        viewUtils.setVisible(activityTitleViewHolder.iv_nav_left);
        //中部
        viewUtils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_account_info);
    }

    private FragmentViewHolder viewHolder = new FragmentViewHolder();

    class FragmentViewHolder implements UnMixable {
        LinearLayout ly_profile; //头像
        LinearLayout ly_fullname; // 机构全称
        LinearLayout ly_name; // 机构简称
        LinearLayout ly_username; // 用户名
        LinearLayout ly_password; // 修改密码
        LinearLayout ly_mobile; //手机
        LinearLayout ly_area;
        TextView fullname;
        TextView name;
        TextView username;
        TextView mobile;
        TextView area;
        LinearLayout ly_imgs; //机构图片
        LinearLayout tv_logout;
        LinearLayout ly_teachingidea;
        LinearLayout ly_descript;
        TextView teachingidea;
        ImageView iv_imgs;
        ImageView iv_profile;
    }

    protected int getLayoutResId() {
        return R.layout.fragment_org_account;
    }


    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    /**
     * Current Org; replaced and saved through OrgManager whenever an editor or the server returns
     * a non-null Org.
     */
    private Org bean;

    /**
     * URL from the last photo upload; read by both request builders, whichever photoType picks.
     */
    private String headUrl;

    /**
     * 初始化定义接收的全局变量 ， 获取传递进来的参数.及处理其他操作
     */
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        bean = OrgManager.getInstance().getOrg();
        mUser = AccountManager.getInstance().getUser();

    }

    protected void initViewDisplay() {
        super.initViewDisplay();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        initview();
    }

    /**
     * Runs again after every update to redisplay everything; it assumes mUser and bean are
     * non-null.
     */
    private void initview() {
        ViewUtils viewUtils = ViewUtils.getInstance();
        refreshProfile();
        refreshImgs();
        viewUtils.setContent(viewHolder.username, mUser.getUsername());
        viewUtils.setContent(viewHolder.fullname,  bean.getFullName());
        viewUtils.setContent(viewHolder.name,  bean.getName());
        viewUtils.setContent(viewHolder.teachingidea,  bean.getTeachingidea());
        viewUtils.setContent(viewHolder.mobile,  bean.getContactsPhone());
        // The four parts are joined with no separator; any null part shows as the text "null",
        // because Java string concatenation prints null that way.
        viewUtils.setContent(viewHolder.area,  bean.getCityName() + bean.getBigAreaName() + bean.getSmallAreaName() + bean.getAddress());
    }

    protected void initListener() {
        super.initListener();
        // A single listener serves every row and dispatches on view id; ly_fullname and
        // ly_username are registered but fall to default, so tapping them does nothing.
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ly_profile:
                        //相机
                        photoType = PhotoType.PROFILE;
                        new PhotoManager().showCameraDialog(activity, photoType);
                        break;
                    case R.id.ly_name:
                        IntentUtil.getInstance().toOrgModifynameFragment(activity);
                        break;
                    case R.id.ly_imgs:
                        //相机
                        photoType = PhotoType.ORG;
                        // Org pictures use the 2:1 dialog and the ORG type, which later selects
                        // the org-images request.
                        new PhotoManager().showCamera2X1Dialog(activity, photoType);
                        break;
                    case R.id.ly_area:
                        IntentUtil.getInstance().toOrgModifyAreaFragment(activity);
                        break;
                    case R.id.ly_teachingidea:
                        IntentUtil.getInstance().toOrgModifyTeacherIdeaFragment(activity);
                        break;
                    case R.id.ly_descript:
                        IntentUtil.getInstance().toOrgModifyDescriptFragment(activity);
                        break;
                    case R.id.ly_mobile:
                        IntentUtil.getInstance().toOrgModifyMobileFragment(activity);
                        break;
                    case R.id.ly_password:
                        IntentUtil.getInstance().toOrgModifyPasswordFragment(activity);
                        break;
                    case R.id.tv_logout:
                        AccountManager.getInstance().toLogout(activity);
                        break;
                    default:
                        break;
                }
            }
        },viewHolder.ly_profile,viewHolder.ly_fullname,viewHolder.ly_imgs,viewHolder.ly_area,
                viewHolder.ly_mobile,viewHolder.tv_logout,viewHolder.ly_password,
                viewHolder.ly_teachingidea,viewHolder.ly_username,viewHolder.ly_name,
                viewHolder.ly_descript);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result; PhotoManager ignores codes that are not photo picks, and the
        // editor cases below handle the rest.
        photoResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                // TO_EDIT returns an updated Org and TO_PASSWORD an updated User, both under
                // "bean_extra". A null extra leaves the current state untouched.
                case GPValues.TO_EDIT:
                    Org org = (Org) data.getSerializableExtra("bean_extra");
                    if(org != null) {
                        bean = org;
                        OrgManager.getInstance().save(bean);
                        initview();
                        activity.setResult(Activity.RESULT_OK);
                    }
                    break;
                case GPValues.TO_PASSWORD:
                    User user = (User) data.getSerializableExtra("bean_extra");
                    if(user != null) {
                        // The returned User replaces mUser only after it takes the current
                        // usertype.
                        user.setUsertype(mUser.getUsertype());
                        mUser = user;
                        AccountManager.getInstance().save(mUser);
                        initview();
                        activity.setResult(Activity.RESULT_OK);
                    }
                    break;
            }
        }
    }

    private void photoResult(int requestCode, int resultCode, Intent data) {
        PhotoManager.onActivityResult(
                photoType, requestCode, resultCode, data, activity, new CallBack<String>() {
                    @Override
                    public void execute(String localImagePath) {
                        super.execute(localImagePath);
                        // Shows the local file at once, in the view of the picked photo's type; the
                        // server copy is uploaded afterwards.
                        ViewUtils.getInstance().setContent(photoType == PhotoType.ORG ? viewHolder.iv_imgs : viewHolder.iv_profile, PathUtil.getLocalUrl(localImagePath));
                        // Uploading starts after the local preview; the server update follows in
                        // the upload's onNormal.
                        uploadProfile(localImagePath);
                    }
                    protected void uploadProfile(String path) {
                        new UploadImageTask<Photo>(activity) {
                            @Override
                            public void onNormal(Photo bean) {
                                super.onNormal(bean);
                                // Stores the URL before sendModifyHeadInfo, because the request
                                // builders read headUrl.
                                headUrl = bean.getUrl();
                                sendModifyHeadInfo();
                            }

                            @Override
                            public void onFinish() {
                            }
                        }.send(path);
                    }

                });
    }

    private void sendModifyHeadInfo() {
        BaseAsyncHttpTask<Org> task = new BaseAsyncHttpTask<Org>(activity) {
            @Override
            public void onNormal(Org bean, String responseJson) {
                super.onNormal(bean, responseJson);
                // The response is read as a list of Org, and its first element wins over the
                // parsed bean; an empty or null list falls back to the bean.
                List<Org> list = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Org>>() {}.getType());
                Org org = bean;
                if(list != null && list.size() > 0) {
                    org = list.get(0);
                }
                saveAndSetResult(org);
            }
        };
        RequestBean request = getHeadOrImgsRequest();
        task.send(request);
    }

    /**
     * A null Org leaves bean and the display unchanged, but the result is still RESULT_OK and the
     * progress dialog is hidden.
     */
    private void saveAndSetResult(Org org) {
        if(org != null) {
            bean = org;
            OrgManager.getInstance().save(bean);
            initview();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.hideProgressDialog();
    }

    /**
     * Defaults to PROFILE until a photo row is tapped.
     */
    private PhotoType photoType = PhotoType.PROFILE;

    private RequestBean getHeadOrImgsRequest() {
        // Compares by file name rather than by identity: a type whose file name equals ORG's sends
        // the images request, and any other sends the head request.
        return photoType.getFileName().equals(PhotoType.ORG.getFileName()) ? getOrgModifyImgsRequest() : getOrgModifyHeadRequest();
    }

    private RequestBean getOrgModifyImgsRequest() {
        OrgModifyImgsRequest request = new OrgModifyImgsRequest();
        request.setOrgId(bean.getId());
        // The images field gets the single uploaded URL.
        request.setImgs(headUrl);
        return request;
    }

    private RequestBean getOrgModifyHeadRequest() {
        OrgModifyAccountHeadRequest request = new OrgModifyAccountHeadRequest();
        request.setOrgId(bean.getId());
        request.setHead(headUrl);
        return request;
    }

    protected void refreshProfile() {
        // Shows the org's head URL, with icon_profile as the default drawable.
        ViewUtils.getInstance().setContent(viewHolder.iv_profile, bean.getHead(), R.drawable.icon_profile);
    }

    protected void refreshImgs() {
        // Shows only the first entry of the split imgs string; with no entries the empty string is
        // passed, together with the imagedefault drawable.
        String imgs = "";
        String[] urls = StringSplitUtils.getSplitString(bean.getImgs());
        if (urls != null && urls.length > 0) {
            imgs = urls[0];
        }
        ViewUtils.getInstance().setContent(viewHolder.iv_imgs, imgs, R.drawable.imagedefault);
    }

}
