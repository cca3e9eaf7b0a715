/*
 * Form for entering or editing a baby's name, birthday, gender and photo. A Baby passed in the
 * "bean_extra" intent extra prefills the form; otherwise a blank Baby is used. Tapping the photo
 * row opens the photo dialog, and the picked file is previewed and its path kept. Tapping the
 * birthday row opens a date picker that writes the date as text. The right title button checks the
 * name and uploads a newly picked photo first, so that imageUrl holds its URL. It then sends the
 * subclass's request and returns the saved Baby in the same extra with RESULT_OK.
 */
package com.hzy.android.lxj.module.parent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.DatePickerManager;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.enums.GenderType;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.toolkit.ui.fragment.template.BaseAttachTitleActivityFragment;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.EmptyUtils;
import com.hzy.android.lxj.toolkit.utils.value.FormatUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.hzy.android.lxj.toolkit.widget.MyDatePickerDialog;

public abstract class AbstractParentModifyBabyFragment extends BaseAttachTitleActivityFragment implements View.OnClickListener {
    /**
     * The Baby being edited; initViewDisplay makes sure it is never null afterwards.
     */
    protected Baby bean;
    protected FragmentViewHolder viewHolder = new FragmentViewHolder();
    /**
     * Starts as the existing baby's head and is replaced by the uploaded photo's URL before
     * toSubmit runs.
     */
    protected String imageUrl;
    /**
     * Local path of a newly picked photo. A null or empty value means no upload is done on submit.
     */
    private String imagePath;
    private PhotoType photoType = PhotoType.PROFILE;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_modify_baby;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }


    @Override
    public void initActivityTitle(TitleViewHolder activityTitleViewHolder) {
        ViewUtils utils = ViewUtils.getInstance();
        utils.setContent(activityTitleViewHolder.tv_head_title, R.string.title_baby_info);
        utils.setVisible(activityTitleViewHolder.iv_nav_left);
        utils.setVisible(activityTitleViewHolder.iv_nav_right);
        utils.setContent(activityTitleViewHolder.iv_nav_right, R.drawable.btn_nav_submit_selector);
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
        // Read before the views are built, so initViewDisplay can tell an existing baby (extra
        // present) from a new one (null).
        bean = (Baby) activity.getIntent().getSerializableExtra("bean_extra");
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        if (bean == null) {
            bean = new Baby();
        } else {
            // Takes the existing head, so imageUrl is set even when no new photo is uploaded.
            imageUrl = bean.getHead();
            ViewUtils utils = ViewUtils.getInstance();
            refreshProfile();
            utils.setContent(viewHolder.edt_name, bean.getName());
            String strBirthday = FormatUtils.DateFormatUtils.getString(bean.getBirthday(), "yyyy-MM-dd");
            utils.setContent(viewHolder.tv_birthday, strBirthday);
            // Each button is checked only when gender equals its GenderType value; any other value
            // sets both to unchecked.
            viewHolder.rb_female.setChecked(bean.getGender() == GenderType.FEMALE.getTypeValue());
            viewHolder.rb_male.setChecked(bean.getGender() == GenderType.MALE.getTypeValue());
        }
    }

    protected void refreshProfile() {
        ViewUtils.getInstance().setContent(viewHolder.iv_profile, bean.getHead(), R.drawable.icon_profile);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.ly_profile.setOnClickListener(this);
        viewHolder.ly_birthday.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_profile: {
                PhotoManager manager = new PhotoManager();
                manager.showCameraDialog(activity, photoType);
                return;
            }
            case R.id.ly_birthday: {
                showBirthdayDatePicker();
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed to PhotoManager with photoType. The callback receives the
        // local file path, previews it through PathUtil.getLocalUrl and stores it for upload.
        PhotoManager.onActivityResult(photoType, requestCode, resultCode, data, activity, new CallBack<String>() {
            @Override
            public void execute(String path) {
                super.execute(path);
                ViewUtils.getInstance().setContent(viewHolder.iv_profile, PathUtil.getLocalUrl(path));
                imagePath = path;
            }
        });
    }

    protected void showBirthdayDatePicker() {
        DatePickerManager manager = new DatePickerManager();
        manager.showDatePickerDialog(activity, new MyDatePickerDialog.Builder.CallBack() {
            @Override
            public void execute(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's monthOfYear is zero-based, hence the +1. Month and day are
                // zero-padded, so monthOfYear 0 with day 5 gives "-01-05". Only the text view is
                // updated here; bean is not touched.
                String str = String.format("%4d-%02d-%02d", year, (monthOfYear + 1), dayOfMonth);
                ViewUtils.getInstance().setContent(viewHolder.tv_birthday, str);
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Nothing is sent while the name field is empty; hasInputError shows the toast.
        if (!hasInputError()) {
            // When a photo was picked, submission waits for the upload, whose onNormal calls
            // toSubmit; otherwise the form is submitted at once.
            if (imagePath != null && !"".equals(imagePath)) {
                uploadProfile(imagePath);
            } else {
                toSubmit();
            }
        }
    }

    protected void uploadProfile(String path) {
        new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo itemBean) {
                super.onNormal(itemBean);
                // The new URL is set before toSubmit, so getRequest sees it.
                imageUrl = itemBean.getUrl();
                toSubmit();
            }

            @Override
            public void onFinish() {
            }
        }.send(path);
    }

    private boolean hasInputError() {
        if (EmptyUtils.isEmpty(viewHolder.edt_name)) {
            ToastUtil.showMessage("请输入宝宝姓名");
            return true;
        }
        return false;
    }

    private void toSubmit() {
        new BaseAsyncHttpTask<Baby>(activity) {
            @Override
            public void onNormal(Baby itemBean, String json) {
                super.onNormal(itemBean, json);
                // Reuses the launching intent as the result and replaces bean_extra with the Baby
                // returned by the server before finishing.
                Intent intent = activity.getIntent();
                intent.putExtra("bean_extra", itemBean);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }.send(getRequest());
    }

    /**
     * Built by the subclass. It is called only from toSubmit, after validation and any upload.
     */
    protected abstract RequestBean getRequest();

    /**
     * Views of fragment_modify_baby, handed to the base fragment through initViewHolder.
     */
    protected class FragmentViewHolder implements UnMixable {
        protected EditText edt_name;
        protected LinearLayout ly_name;
        protected LinearLayout ly_profile;
        protected LinearLayout ly_gender;
        protected LinearLayout ly_birthday;
        protected ImageView iv_profile;
        protected TextView tv_birthday;
        protected RadioGroup rg_gender;
        protected RadioButton rb_male;
        protected RadioButton rb_female;
    }
}
