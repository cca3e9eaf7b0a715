/*
 * Shows the logged-in user's account and lets the user change the avatar, gender and area on this
 * screen. Mobile, password, nickname and sign open other screens. The user is read from
 * AccountManager before the views are built, and initview paints it. Each change sends a request
 * built from `bean` plus one field: `genderNum`, `headUrl` or the three area MapBeans. Every
 * server reply goes through saveAndSetResult, which keeps the old user type, saves the user,
 * repaints and sets the host activity's result to OK. An avatar change takes two requests: the
 * picked image is uploaded first, then the returned URL is sent as the new head.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.enums.GenderType;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyAccountAreaRequest;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyAccountGenderRequest;
import com.hzy.android.lxj.module.parent.bean.request.ParentModifyAccountHeadRequest;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.wheel.MapBean;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ParentAccountFragment extends BaseAttachTitleActivityFragment {


    /**
     * Gender choices in dialog order, male then female. The text the user picks is passed to
     * GenderType.getTypeValue in modifyGender to get the number that is sent.
     */
    private static List<String> dialogSelectionItems = new ArrayList<String>(2) {{
        add(GenderType.MALE.getParentTypeName());
        add(GenderType.FEMALE.getParentTypeName());
    }};

    /**
     * Current user. Each request takes its userid from here, and each reply or edit result
     * replaces it.
     */
    private User bean;
    private Dialog genderSelectDialog;
    private PhotoType photoType = PhotoType.PROFILE;
    /**
     * Starts at -1 and is set from the chosen dialog item just before sendModifyGender builds its
     * request.
     */
    private int genderNum = -1;
    /**
     * URL returned by the image upload, read when the head request is built.
     */
    private String headUrl;
    /**
     * Selection made on the city screen, filled when a result with request code 16 arrives and
     * read by getParentModifyAreaRequest.
     */
    private MapBean<Integer, String> city;
    private MapBean<Integer, String> bigArea;
    private MapBean<Integer, String> smallArea;

    /**
     * Handed to the base class through initViewHolder. initview and initListener read its fields.
     */
    private FragmentViewHolder viewHolder = new FragmentViewHolder();



    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils instance = ViewUtils.getInstance();
        instance.setVisible(activityTitleViewHolder.iv_nav_left);
        instance.setContent(activityTitleViewHolder.tv_head_title, R.string.title_account_info);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_parent_account;
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Must be set before initDataAfterView, because initview dereferences `bean` at once.
        bean = AccountManager.getInstance().getUser();
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        initview();
    }

    /**
     * Repaints every field from `bean`. It runs once at startup and again after each save, so the
     * screen follows the stored user.
     */
    private void initview(){
        ViewUtils viewUtils = ViewUtils.getInstance();

        refreshProfile();

        viewUtils.setContent(viewHolder.username, bean.getUsername());
        //mobile的赋值放在了后面
        viewUtils.setContent(viewHolder.nickname, bean.getNickname());
        // For user type 2 the gender and sign rows are hidden. Nothing here makes them visible
        // again.
        if (bean.getUsertype()==2){
            viewHolder.ly_gender.setVisibility(View.GONE);
            viewHolder.ly_sign.setVisibility(View.GONE);
        }
        // The stored numeric gender is turned back into display text through GenderType.getType.
        viewUtils.setContent(viewHolder.gender, GenderType.getType(bean.getGender())
                .getParentTypeName());
        // Joins the three names with hyphens, so "A", "B" and "C" show as "A-B-C". A null name is
        // printed as "null" by String.format.
        viewUtils.setContent(viewHolder.area, String.format("%s-%s-%s", bean.getCityName(),
                bean.getBigAreaName(), bean.getSmallAreaName()));
        viewUtils.setContent(viewHolder.mobile, bean.getMobile());
        viewUtils.setContent(viewHolder.sign, bean.getSign());

    }


    @Override
    protected void initListener() {
        super.initListener();

        // One listener serves every row and picks the action by view id.
        ViewUtils.getInstance().setOnClickListeners(new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ly_profile:
                        // The photo comes back through onActivityResult, which hands it to
                        // photoResult.
                        new PhotoManager().showCameraDialog(activity, photoType);
                        break;
                    case R.id.ly_gender:
                        modifyGender();
                        break;
                    case R.id.ly_area:
                        // onActivityResult treats request code 16 as the return from this screen
                        // and reads the choice from CityManager.
                        IntentUtil.getInstance().toCitySelectionActivity(activity);
                        break;
                    case R.id.ly_mobile:
                        // onActivityResult accepts a User in "bean_extra" under GPValues.TO_EDIT,
                        // which covers the screens opened here.
                        IntentUtil.getInstance().toParentModifyMobileFragment(activity);
                        break;
                    case R.id.ly_password:
                        IntentUtil.getInstance().toParentModifyPasswordFragment(activity);
                        break;
                    case R.id.ly_nickname:
                        IntentUtil.getInstance().toParentModifyNicknameFragment(activity);
                        break;
                    case R.id.ly_sign:
                        IntentUtil.getInstance().toParentModifySignFragment(activity);
                        break;
                    case R.id.tv_logout:
                        AccountManager.getInstance().toLogout(activity);
                        break;
                }
            }
        }, viewHolder.ly_profile, viewHolder.ly_nickname, viewHolder.ly_gender, viewHolder
                .ly_area, viewHolder.ly_mobile
                , viewHolder.ly_sign, viewHolder.tv_logout, viewHolder.ly_password, viewHolder
                        .ly_name);
    }


    /**
     * A new dialog is built on each click. It is kept in the field so the item listener can
     * dismiss it after the request is sent.
     */
    private void modifyGender() {
        genderSelectDialog = ListDialogManager.getInstance().showListDialog(activity, R.string
                .gender_title, dialogSelectionItems, new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = (String) parent.getItemAtPosition(position);
                genderNum = GenderType.getTypeValue(name);
                sendModifyGender();
                genderSelectDialog.dismiss();
            }
        });

        genderSelectDialog.show();
    }

    /**
     * The reply's list JSON is parsed as a list of User. When it has at least one element, the
     * first one replaces the parsed `user`. Either way saveAndSetResult runs, and a null user only
     * sets the result and hides progress.
     */
    private void sendModifyGender() {
        new BaseAsyncHttpTask<User>(activity) {
            public void onNormal(User user, String listJson) {
                super.onNormal(user, listJson);
                Type type = new TypeToken<List<User>>() {}.getType();
                List<User> list = GSONUtil.gson.fromJson(listJson, type);
                if (list != null && list.size() > 0) {
                    user = list.get(0);
                }
                saveAndSetResult(user);
            }
        }.send(getParentModifyGenderRequest());
    }

    private RequestBean getParentModifyGenderRequest() {
        ParentModifyAccountGenderRequest request = new ParentModifyAccountGenderRequest();
        request.setUserid(bean.getUserid());
        request.setGender(genderNum);
        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result whatever the codes; PhotoManager.onActivityResult decides whether
        // this was a photo request.
        photoResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK){
            // Request code 16 is handled as the city selection result.
            if (requestCode == 16){
                CityManager manager = CityManager.getInstance();

                City selectCity = manager.getSelectedCity();
                Area bigArea = manager.getSelectedBigArea();
                Area smallArea = manager.getSelectedSmallArea();

                this.city = new MapBean<>(Integer.valueOf(selectCity.getId()), selectCity.getCityName());
                this.bigArea = new MapBean<>(Integer.valueOf(bigArea.getId()),bigArea.getAreaName());
                this.smallArea = new MapBean<>(Integer.valueOf(smallArea.getId()), smallArea
                        .getAreaName());
                // A null MapBean or an empty key shows a toast and stops before any request. The
                // new values stay in the fields.
                if(hasMapBeanError(city) || hasMapBeanError(this.bigArea) || hasMapBeanError(this.smallArea))
                {
                    ToastUtil.showMessage(R.string.messege_area_null);
                    return;
                }
                sendModifyArea();
            }
            // An edited User keeps the old user type, then is saved and repainted. Unlike
            // saveAndSetResult, this path does not hide a progress dialog.
            if (data != null && requestCode == GPValues.TO_EDIT){
                User user = (User) data.getSerializableExtra("bean_extra");
                if (user != null){
                    user.setUsertype(bean.getUsertype());
                    bean = user;
                    AccountManager.getInstance().save(user);
                    initview();
                    activity.setResult(Activity.RESULT_OK);
                }
            }
        }
    }
    /**
     * Reply handling is the same as for the gender change.
     */
    private void sendModifyArea() {
        new BaseAsyncHttpTask<User>(activity) {
            public void onNormal(User user, String listJson) {
                super.onNormal(user, listJson);
                Type type = new TypeToken<List<User>>() {}.getType();
                List<User> list = GSONUtil.gson.fromJson(listJson, type);
                if (list != null && list.size() > 0) {
                    user = list.get(0);
                }
                saveAndSetResult(user);
            }
        }.send(getParentModifyAreaRequest());
    }

    /**
     * A missing MapBean gives id 0 and an empty name.
     */
    private RequestBean getParentModifyAreaRequest() {
        ParentModifyAccountAreaRequest request = new ParentModifyAccountAreaRequest();
        request.setUserid(bean.getUserid());
        request.setCityId(getMapBeanKey(city));
        request.setCityName(getMapBeanValue(city));

        request.setBigAreaId(getMapBeanKey(bigArea));
        request.setBigAreaName(getMapBeanValue(bigArea));

        request.setSmallAreaId(getMapBeanKey(smallArea));
        request.setSmallAreaName(getMapBeanValue(smallArea));
        return request;
    }

    /**
     * True for a null bean or a key that EmptyUtils counts as empty. onActivityResult uses it to
     * reject a selection.
     */
    private boolean hasMapBeanError(MapBean<Integer, String> mapBean)
    {
        return (mapBean == null || EmptyUtils.isEmpty(mapBean.getKey()));
    }

    private String getMapBeanValue(MapBean<Integer, String> mapBean)
    {
        return (mapBean == null) ? "" : mapBean.getValue();
    }

    /**
     * Returns 0 for a null bean and otherwise the key's int value.
     */
    private int getMapBeanKey(MapBean<Integer, String> mapBean)
    {
        return (mapBean == null) ? 0 : mapBean.getKey().intValue();
    }

    /**
     * When a local image is picked, it is shown at once from its local URL and then uploaded. On a
     * successful upload the URL goes into `headUrl`, which triggers the head-change request. The
     * empty onFinish replaces the upload task's own finish step. The progress dialog is hidden
     * later, in saveAndSetResult.
     */
    private void photoResult(int requestCode, int resultCode, Intent data) {
        PhotoManager.onActivityResult(photoType, requestCode, resultCode, data, activity, new
                CallBack<String>() {
                    public void execute(String localImagePath) {
                        super.execute(localImagePath);
                        ViewUtils.getInstance().setContent(viewHolder.iv_profile, PathUtil
                                .getLocalUrl(localImagePath));
                        uploadProfile(localImagePath);
                    }

                    protected void uploadProfile(String path) {
                        new UploadImageTask<Photo>(activity) {
                            public void onNormal(Photo bean) {
                                super.onNormal(bean);
                                headUrl = bean.getUrl();
                                sendModifyHeadInfo();
                            }

                            public void onFinish() {
                                // do nothing
                            }
                        }.send(path);
                    }
                });
    }

    private void sendModifyHeadInfo() {
        new BaseAsyncHttpTask<User>(activity) {
            public void onNormal(User user, String listJson) {
                super.onNormal(user, listJson);
                Type type = new TypeToken<List<User>>() {}.getType();
                List<User> list = GSONUtil.gson.fromJson(listJson, type);
                if (list != null && list.size() > 0) {
                    user = list.get(0);
                }
                saveAndSetResult(user);
            }
        }.send(getParentModifyAccountInfoRequest());
    }

    /**
     * The parameter shadows the field. The reply's user type is overwritten with the one already
     * held before it replaces `this.bean`.
     */
    private void saveAndSetResult(User bean) {
        if (bean != null) {
            bean.setUsertype(this.bean.getUsertype());
            this.bean = bean;
            AccountManager.getInstance().save(bean);
            initview();
        }
        // The host activity gets RESULT_OK whether or not a user came back.
        activity.setResult(Activity.RESULT_OK);
        activity.hideProgressDialog();
    }

    private RequestBean getParentModifyAccountInfoRequest() {
        ParentModifyAccountHeadRequest request = new ParentModifyAccountHeadRequest();
        request.setUserid(bean.getUserid());
        request.setHead(headUrl);
        return request;
    }

    /**
     * Loads `bean`'s head image into iv_profile with icon_profile as the extra drawable argument.
     * Because initview calls it, each save reloads the avatar.
     */
    protected void refreshProfile() {
        ViewUtils.getInstance().setContent(viewHolder.iv_profile, bean.getHead(), R.drawable.icon_profile);
    }



    class FragmentViewHolder implements UnMixable {
        ImageView iv_profile;
        LinearLayout ly_profile;
        TextView username;
        LinearLayout ly_name;
        TextView nickname;
        LinearLayout ly_nickname;
        LinearLayout ly_gender;
        TextView gender;
        TextView area;
        LinearLayout ly_area;
        TextView mobile;
        LinearLayout ly_mobile;
        TextView sign;
        LinearLayout ly_sign;
        LinearLayout ly_password;
        LinearLayout tv_logout;

    }


    /**
     * Returns the same holder instance that the rest of the fragment reads.
     */
    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }
}
