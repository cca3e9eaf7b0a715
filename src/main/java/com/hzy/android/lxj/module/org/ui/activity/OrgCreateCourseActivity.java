/*
 * Screen where an organization creates a new course or edits the Course passed in the "bean_extra"
 * extra. When that extra is present, the form and the inherited photo manager are filled from it;
 * otherwise the form starts empty. Tapping a field opens a dialog or the class-time screen, and
 * some results come back through onActivityResult. Submitting in onRight2Click runs uploads in a
 * fixed order: the new video, then its frame image, then new images, then publishCourse. The
 * fields imageUrls, imgVideos, mNewImgUrls and size are reset on each submit and filled by upload
 * callbacks before getOrgCourseRequest reads them.
 */
package com.hzy.android.lxj.module.org.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.ListDialogManager;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.StringSplitUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.common.ui.dialog.CourseConfirmDialog;
import com.hzy.android.lxj.module.org.ui.request.OrgCreateCourseRequest;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyCourseRequest;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;
import com.zallario.show.image.activity.PhotoMainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构创建课程界面
 */
public class OrgCreateCourseActivity extends PhotoMainActivity implements View.OnClickListener {
    /**
     * Selected image paths not found among the course's saved images; each one is uploaded before
     * publishing.
     */
    private List<String> mNewImgUrls;
    /**
     * Image URLs already saved on the edited course, split from Course.getImgs(); null when
     * creating, which makes every selected image count as new.
     */
    private ArrayList<String> mCourseImgs;
    /**
     * Number of image upload responses handled in the current submit; onRight2Click resets it to
     * 0.
     */
    int size = 0;
    /**
     * Image list sent in the request: the saved URLs that are still selected plus the URL returned
     * by each image upload.
     */
    private List<String> imageUrls;
    private Dialog typeSelectDialog;
    private String video;
    private String videoImg;
    /**
     * Class times as week/time pairs; getClassTime encodes them as "week,time;week,time" and
     * setClassTime shows them two lines per entry. A TO_EDIT result replaces the whole list.
     */
    private ArrayList<CourseClassTime> timeList = new ArrayList<CourseClassTime>();
    private OrgEditViewHolder viewHolder;
    /**
     * Course type choices; onClick treats the last entry specially and opens a free-text dialog
     * instead of using it as the value, so it must stay last.
     */
    private static List<String> dialogSelectionItems = new ArrayList<String>() {{
        add("舞蹈");
        add("乐器");
        add("美术");
        add("声乐");
        add("表演");
        add("体育");
        add("武术");
        add("早教");
        add("自定义");
    }};

    private static List<String> forAgedialogSelectionItems = new ArrayList<String>() {{
        add("0-14岁");
        add("0-4岁");
        add("5-12岁");
        add("其他");
    }};
    /**
     * Videos sent with the request; a submit adds at most one entry, built from the uploaded video
     * and frame URLs with type 2.
     */
    private List<ImgVideo> imgVideos;
    /**
     * Entry built across uploadVideo and uploadVideoImg; it is only assigned when the video upload
     * returns a response.
     */
    private ImgVideo imgVideo;
    /**
     * Frame of the current video; uploadVideo saves it to a file so that file can be uploaded as
     * the video's image.
     */
    private Bitmap videoBitmap;
    /**
     * The edited course's saved videos; only the first one is shown and tracked.
     */
    private List<ImgVideo> mCourseImgVideos;
    /**
     * URL of the first saved video; hasNewVideo compares the current video path with it to decide
     * whether an upload is needed.
     */
    private String mCourseVideoPath;
    /**
     * Course being edited, or null when creating; this choice selects the create or the modify
     * request.
     */
    private Course mCourse;

    @Override
    protected int getLayoutResId() {
        return R.layout.org_create_course;
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        viewHolder.tv_head_title.setText("编辑课程");
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
        viewHolder.iv_nav_right2.setVisibility(View.VISIBLE);
        mCourse = (Course) getIntent().getSerializableExtra("bean_extra");
        // The video preview gets the full screen width and half that height, e.g. 1080 px wide
        // gives 1080×540.
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = screenWidth/2;
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(screenWidth,
                height);
        viewHolder.iv_vedio.setLayoutParams(linearParams);
        viewHolder.layout_price.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_type_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_class_time.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_for_age.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_class_number.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_bottom_white.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // init reads mCourse, so it must run after the extra has been read above.
        init();
    }

    private void init() {
        // When no course was passed, nothing is filled and the create form stays empty.
        if(mCourse!=null&&!"".equals(mCourse)) {
            viewHolder.course_name.setText(mCourse.getCoursename());
            // A publish status of 1 checks the box; the request builders write back 1 for checked
            // and 2 otherwise.
            viewHolder.is_fabu_course.setChecked(mCourse.getPublishstatus()==1?true:false);
            viewHolder.course_price.setText(mCourse.getPrice());
            viewHolder.course_edit_text.setText(mCourse.getCourseintroduce());
            viewHolder.for_age.setText(mCourse.getForAge());
            viewHolder.course_type_name.setText(mCourse.getCourseTypeName());
            mCourseImgs = new ArrayList<>();
            // Saved images arrive as one string split by StringSplitUtils; a null result leaves
            // mCourseImgs empty but non-null.
            String[] urls = StringSplitUtils.getSplitString(mCourse.getImgs());
            if(urls!=null){
                for(int i=0;i<urls.length;i++){
                    mCourseImgs.add(urls[i]);
                }
            }
            mCourseImgVideos = mCourse.getVideos();
            if(mCourseImgVideos!=null&&mCourseImgVideos.size()>0){
                mCourseVideoPath = mCourseImgVideos.get(0).getVideoUrl();
                viewHolder.layout_vedio.setVisibility(View.VISIBLE);
                videoBitmap = FileManager.getInstance().getBitmap(multiPhotoManager.vedio);
                ViewUtils.getInstance().setContent(viewHolder.iv_vedio,mCourseImgVideos.get(0).getImageUrl());
            }
            // Hands the saved images and video path to the photo manager as current selections;
            // onRight2Click later compares the selections against mCourseImgs and
            // mCourseVideoPath.
            multiPhotoManager.initData(mCourseImgs,mCourseVideoPath,false);
            // Parses "week,time;week,time", e.g. "Mon,9:00;Wed,14:00" gives two entries; any piece
            // that does not split into exactly two comma parts is skipped.
            if(mCourse.getClassTime()!=null&&!"".equals(mCourse.getClassTime())) {
                String[] times = StringSplitUtils.split(mCourse.getClassTime(), ";");
                for (int i = 0; i < times.length; i++) {
                    String[] classtimes = StringSplitUtils.split(times[i], ",");
                    if (classtimes != null && classtimes.length == 2) {
                        CourseClassTime classTime = new CourseClassTime();
                        classTime.setWeek(classtimes[0]);
                        classTime.setTime(classtimes[1]);
                        timeList.add(classTime);
                    }
                }
            }
            setClassTime();
            viewHolder.class_number.setText(mCourse.getClassNumber());
        }
    }

    /**
     * Shows each class time as the week and then the time on separate lines, with newlines between
     * entries and none after the last; an empty list clears the text.
     */
    private void setClassTime() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < timeList.size(); i++) {
            stringBuffer.append(timeList.get(i).getWeek()).append("\n");
            stringBuffer.append(timeList.get(i).getTime());
            if (i != timeList.size() - 1) {
                stringBuffer.append("\n");
            }
        }
        viewHolder.course_class_time.setText(stringBuffer.toString());
    }

    /**
     * Uses the same "week,time;..." form that init parses, so a saved value round-trips; e.g. two
     * entries give "Mon,9:00;Wed,14:00" and an empty list gives an empty string.
     */
    private String getClassTime() {
        String classtime = "";
        if(timeList!=null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < timeList.size(); i++) {
                stringBuffer.append(timeList.get(i).getWeek()).append(",");
                stringBuffer.append(timeList.get(i).getTime());
                if (i != timeList.size() - 1) {
                    stringBuffer.append(";");
                }
            }
            classtime = stringBuffer.toString();
        }
        return classtime;
    }

    @Override
    protected void initListener() {
        // Both each field and its surrounding row are registered, and onClick handles each pair
        // through shared cases.
        super.initListener();
        viewHolder.iv_delete.setOnClickListener(this);
        viewHolder.iv_vedio.setOnClickListener(this);
        viewHolder.course_type_name.setOnClickListener(this);
        viewHolder.for_age.setOnClickListener(this);
        viewHolder.course_class_time.setOnClickListener(this);
        viewHolder.class_number.setOnClickListener(this);
        viewHolder.course_price.setOnClickListener(this);
        viewHolder.layout_price.setOnClickListener(this);
        viewHolder.layout_type_name.setOnClickListener(this);
        viewHolder.layout_class_time.setOnClickListener(this);
        viewHolder.layout_for_age.setOnClickListener(this);
        viewHolder.layout_class_number.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each field opens its own editor. Dialog values are written back only when the dialog's
        // getter returns non-null; otherwise the dialog stays open.
        switch (v.getId()) {
            case R.id.layout_price:
            case R.id.course_price: {
                final CourseConfirmDialog priceDialog = new CourseConfirmDialog(activity, CourseConfirmDialog.TYPE_DIALOG_PRICE);
                priceDialog.show();
                priceDialog.setCustomerTitle(activity.getString(R.string.course_price));
                priceDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (priceDialog.getPrice() != null) {
                            priceDialog.dismiss();
                            viewHolder.course_price.setText(priceDialog.getPrice());
                        }
                    }
                });
                break;
            }
            case R.id.layout_type_name:
            case R.id.course_type_name: {
                // The list dialog is kept in typeSelectDialog so the item callback can dismiss it
                // after any choice.
                typeSelectDialog = ListDialogManager.getInstance()
                        .showListDialog(activity, R.string.course_type,
                                dialogSelectionItems, new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Any item except the last sets the type text directly;
                                        // the last opens a free-text dialog whose message becomes
                                        // the type.
                                        if (position != dialogSelectionItems.size() - 1) {
                                            viewHolder.course_type_name.setText(dialogSelectionItems.get(position));
                                        } else {
                                            final CourseConfirmDialog dialog = new CourseConfirmDialog(activity);
                                            dialog.show();
                                            dialog.setCustomerTitle(activity.getString(R.string.course_type));
                                            dialog.setConfirmClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    viewHolder.course_type_name.setText(dialog.getMessage());
                                                }
                                            });
                                        }
                                        typeSelectDialog.dismiss();
                                    }
                                }
                        );
                break;
            }
            case R.id.layout_class_time:
            case R.id.course_class_time: {
                // Opens the class-time screen with the current list; onActivityResult takes a
                // replacement list from a TO_EDIT result.
                IntentUtil.getInstance().toOrgCourseClassTimeFragment(activity, timeList);
                break;
            }
            case R.id.layout_for_age:
            case R.id.for_age: {
                final CourseConfirmDialog forAgeDialog = new CourseConfirmDialog(activity, CourseConfirmDialog.TYPE_DIALOG);
                forAgeDialog.show();
                forAgeDialog.setCustomerTitle(activity.getString(R.string.course_class_for_age));
                forAgeDialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forAgeDialog.getForAgeString() != null) {
                            forAgeDialog.dismiss();
                            viewHolder.for_age.setText(forAgeDialog.getForAgeString());
                        }
                    }
                });
                break;
            }
            case R.id.layout_class_number:
            case R.id.class_number: {
                final CourseConfirmDialog dialog = new CourseConfirmDialog(activity, CourseConfirmDialog.TYPE_DIALOG_NUMBER);
                dialog.show();
                dialog.setCustomerTitle(activity.getString(R.string.course_class_number));
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.getClassNumber() != null) {
                            dialog.dismiss();
                            viewHolder.class_number.setText(dialog.getClassNumber());
                        }
                    }
                });
                break;
            }
            case R.id.iv_vedio: {
                // When editing with the saved video still selected, the saved ImgVideo entry is
                // played; otherwise the local path held by the photo manager is played.
                if(mCourse!=null&&mCourseImgVideos!=null&&mCourseImgVideos.size()>0) {
                    if(mCourseVideoPath.equals(multiPhotoManager.vedio)) {
                        IntentUtil.getInstance().toVideoPlayActivity(activity, null, mCourseImgVideos.get(0));
                    }else{
                        IntentUtil.getInstance().toVideoPlayActivity(activity, multiPhotoManager.vedio, null);
                    }
                }else{
                    IntentUtil.getInstance().toVideoPlayActivity(activity, multiPhotoManager.vedio, null);
                }
                break;
            }
            case R.id.iv_delete: {
                viewHolder.layout_vedio.setVisibility(View.GONE);
                // An empty path makes hasNewVideo and hasVideo return false, so submitting
                // uploads no video.
                multiPhotoManager.vedio = "";
                multiPhotoManager.updateAdapter(false);
                break;
            }
        }
    }

    public void onRight2Click(View view) {
        // Submitting requires a non-blank course name; otherwise only a prompt to enter one is
        // shown.
        if (viewHolder.course_name.getText() != null && !"".equals(viewHolder.course_name.getText().toString().trim())) {
            // Per-submit state is reset so that a repeated submit starts with empty lists and a
            // zero counter.
            size = 0;
            imageUrls = new ArrayList<>();
            video = "";
            imgVideos = new ArrayList<>();
            mNewImgUrls = new ArrayList<>();
            if (multiPhotoManager.imageUrls != null && !"".equals(multiPhotoManager.imageUrls)) {
                // Splits the current selections: those already in mCourseImgs are kept as URLs and
                // the rest go to mNewImgUrls for upload. E.g. saved [a,b] and selected [b,c] give
                // imageUrls [b] and mNewImgUrls [c], so a is left out of the request.
                for (int i = 0; i < multiPhotoManager.imageUrls.size(); i++) {
                    if (mCourseImgs != null) {
                        if (mCourseImgs.contains(multiPhotoManager.imageUrls.get(i)) ) {
                                imageUrls.add(multiPhotoManager.imageUrls.get(i));
                        } else {
                            mNewImgUrls.add(multiPhotoManager.imageUrls.get(i));
                        }
                    }else{
                        mNewImgUrls.add(multiPhotoManager.imageUrls.get(i));
                    }
                }
            }
            // Only the first step of the chain starts here; each step's callback starts the next
            // one.
            if (hasNewVideo()) {
                uploadVideo();
            } else if (hasNewImages()) {
                uploadImages();
            } else {
                publishCourse();
            }
        } else {
            ToastUtil.showMessage("请输入课程名");
        }
    }

    /**
     * Uploads the local video. On a response, the returned URL starts a new imgVideo. The frame
     * bitmap is then saved to a file and uploadVideoImg runs, even when the response was null.
     */
    private void uploadVideo() {
        new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo baseResponse) {
                super.onNormal(baseResponse);
                if (baseResponse != null) {
                    video = baseResponse.getUrl();
                    imgVideo = new ImgVideo();
                    imgVideo.setVideoUrl(video);
                }
                FileManager.getInstance().saveBitmap(videoBitmap);
                uploadVideoImg();

            }

            @Override
            public void onFinish() {

            }
        }.send(multiPhotoManager.vedio);
    }

    /**
     * Uploads the frame file at FileManager.getBitmapPath. The entry is completed with the image
     * URL and type 2, and added only when both this response and imgVideo exist. It then continues
     * to the image uploads or to publishing.
     */
    private void uploadVideoImg() {
        new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo baseResponse) {
                super.onNormal(baseResponse);
                if (baseResponse != null && imgVideo != null) {
                    videoImg = baseResponse.getUrl();
                    imgVideo.setImageUrl(videoImg);
                    imgVideo.setType(2);
                    imgVideos.add(imgVideo);
                }
                if (hasNewImages()) {
                    uploadImages();
                } else {
                    publishCourse();
                }

            }

            @Override
            public void onFinish() {

            }
        }.send(FileManager.getInstance().getBitmapPath());
    }

    // 上传轮播图
    private void uploadImages() {
        // Starts one upload per new image, all at once, so URLs are added to imageUrls in the
        // order responses arrive. publishCourse runs in the callback where size, before it is
        // incremented, equals the last index; e.g. with 3 images it runs on the third response,
        // when size is 2.
        if (mNewImgUrls!=null&&mNewImgUrls.size() > 0) {
            for (int i = 0; i < mNewImgUrls.size(); i++) {
                System.out.println("--------------NewImgUrls " + mNewImgUrls.get(i));
                new UploadImageTask<Photo>(activity) {
                    @Override
                    public void onNormal(Photo baseResponse) {
                        super.onNormal(baseResponse);
                        imageUrls.add(baseResponse.getUrl());
                        if (size == mNewImgUrls.size()-1) {
                            publishCourse();
                        }
                        size++;
                    }

                    @Override
                    public void onFinish() {

                    }
                }.send(mNewImgUrls.get(i));
            }
        }
    }

    /**
     * Publishing goes through createToCourseList.
     */
    private void publishCourse() {
        createToCourseList();
    }

    // 提交到编辑界面
    private void createToEdit() {
        // Sends the same create-or-modify request and opens the edit screen with the first Course
        // parsed from the JSON response list, or with the callback's course when that list is
        // empty.
        new BaseAsyncHttpTask<Course>(activity) {
            @Override
            public void onNormal(Course course, String responseJson) {
                super.onNormal(course, responseJson);
                List<Course> resultList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Course>>() {}.getType());
                if(resultList!=null && resultList.size()>0) {
                    course = resultList.get(0);
                }
                IntentUtil.getInstance().toEditCourse(activity, course);
            }
        }.send(getOrgCourseRequest());
    }


    // 提交到课程列表
    private void createToCourseList() {
        // Sends the create-or-modify request and returns to the course list with the first Course
        // parsed from the JSON response list, or with the callback's course when that list is
        // empty. It then calls CourseListManager's getCourse.
        new BaseAsyncHttpTask<Course>(activity) {
            @Override
            public void onNormal(Course course, String responseJson) {
                super.onNormal(course, responseJson);
                List<Course> resultList = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Course>>() {}.getType());
                if(resultList!=null && resultList.size()>0) {
                    course = resultList.get(0);
                }
                IntentUtil.getInstance().backToCourseList(activity,course);
                CourseListManager.getInstance().getCourse();
            }
        }.send(getOrgCourseRequest());
    }


    /**
     * 是否有需要上传的新视频
     */
    private boolean hasNewVideo() {
        // True only for a non-empty video path that differs from the saved course video URL; a
        // kept saved video or a deleted one (empty path) needs no upload.
        boolean isHasVedio = false;
        if (multiPhotoManager.vedio != null && !"".equals(multiPhotoManager.vedio)) {
            if(multiPhotoManager.vedio.equals(mCourseVideoPath)){
                isHasVedio = false;
            }else {
                isHasVedio = true;
            }

        }
        return isHasVedio;
    }

    /**
     * True when onRight2Click found at least one selection that is not among the saved images.
     */
    private boolean hasNewImages() {
        boolean isHasImages = false;
        if (mNewImgUrls != null && mNewImgUrls.size() > 0) {
            isHasImages = true;
        }
        return isHasImages;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&&data!=null) {
            // A Course returned for EDIT_COURSE goes straight back to the course list.
            if(requestCode == GPValues.EDIT_COURSE ){
                Course course = (Course) data.getSerializableExtra("bean_extra");
                IntentUtil.getInstance().backToCourseList(activity, course);
            }
            // After a picked (FROM_VEDIO) or recorded (TAKE_VEDIO) video, the preview is shown only
            // if a video path is set, using a frame loaded from that path.
            if((requestCode == GPValues.FROM_VEDIO || requestCode == GPValues.TAKE_VEDIO) && hasVideo()){
                viewHolder.layout_vedio.setVisibility(View.VISIBLE);
                videoBitmap = FileManager.getInstance().getBitmap(multiPhotoManager.vedio);
                viewHolder.iv_vedio.setImageBitmap(videoBitmap);
            }

            // The class-time screen returns the whole list in "list_extra", which replaces
            // timeList and refreshes its display.
            if(requestCode == GPValues.TO_EDIT ){
                timeList =(ArrayList) data.getSerializableExtra("list_extra");
                setClassTime();
            }
        }
    }

    /**
     * True for any non-empty video path, whether saved or new.
     */
    private boolean hasVideo() {
        boolean isHasVedio = false;
        if (multiPhotoManager.vedio != null && !"".equals(multiPhotoManager.vedio)) {
            isHasVedio = true;
        }
        return isHasVedio;
    }

    /**
     * The user type and organization id come from the logged-in user. Images and videos come from
     * the upload chain, so this must be built only after the chain finishes.
     */
    private RequestBean getOrgCreateCourseRequest() {
        final OrgCreateCourseRequest reqBean = new OrgCreateCourseRequest();
        User user = AccountManager.getInstance().getUser();
        reqBean.setRoleid(user.getUsertype());
        reqBean.setOrgId(user.getOrganizationId());
        reqBean.setName(viewHolder.course_name.getText().toString().trim());
        reqBean.setPrice(viewHolder.course_price.getText().toString().trim());
        reqBean.setPublishstatus(viewHolder.is_fabu_course.isChecked()?1:2);
        reqBean.setCourseintroduce(viewHolder.course_edit_text.getText().toString().trim());
        // StringUtils joins imageUrls into the single string form that init splits.
        reqBean.setImgs(StringUtils.getStringFromList(imageUrls));
        reqBean.setVideos(imgVideos);
        reqBean.setClassTime(getClassTime());
        reqBean.setForAge(viewHolder.for_age.getText()==null?"":viewHolder.for_age.getText().toString().trim());
        reqBean.setCourseTypeName(viewHolder.course_type_name.getText()==null?"":viewHolder.course_type_name.getText().toString().trim());
        reqBean.setClassNumber(viewHolder.class_number.getText().toString());
        return reqBean;
    }

    /**
     * Modify request keyed by the course id. It sends the new video if one was uploaded, none if
     * the video was deleted, otherwise the saved videos.
     */
    private RequestBean getOrgModifyCourseRequest() {
        final OrgModifyCourseRequest reqBean = new OrgModifyCourseRequest();
        reqBean.setId(mCourse.getId());
        reqBean.setName(viewHolder.course_name.getText().toString().trim());
        reqBean.setPrice(viewHolder.course_price.getText().toString().trim());
        reqBean.setPublishstatus(viewHolder.is_fabu_course.isChecked()?1:2);
        reqBean.setCourseintroduce(viewHolder.course_edit_text.getText().toString().trim());
        reqBean.setImgs(StringUtils.getStringFromList(imageUrls));

        if(hasNewVideo() || !hasVideo()){
            reqBean.setVideos(imgVideos);
        }else{
            reqBean.setVideos(mCourseImgVideos);
        }
        reqBean.setClassTime(getClassTime());
        reqBean.setForAge(viewHolder.for_age.getText()==null?"":viewHolder.for_age.getText().toString().trim());
        reqBean.setCourseTypeName(viewHolder.course_type_name.getText()==null?"":viewHolder.course_type_name.getText().toString().trim());
        reqBean.setClassNumber(viewHolder.class_number.getText().toString());
        return reqBean;
    }


    /**
     * A course extra means a modify request; no extra means a create request.
     */
    private RequestBean getOrgCourseRequest() {
        RequestBean bean;
        if(mCourse==null){
            bean =getOrgCreateCourseRequest();
        }else {
            bean =getOrgModifyCourseRequest();
        }
        return bean;
    }

    @Override
    protected UnMixable initViewHolder() {
        // The holder is kept in a field so this activity's own methods can reach its views.
        viewHolder = new OrgEditViewHolder();
        return viewHolder;
    }

    /**
     * Views of the course form; the layout fields share their names with the view ids handled in
     * onClick.
     */
    class OrgEditViewHolder extends TitleViewHolder {
        EditText course_name;
        TextView course_price;
        TextView course_class_time;
        TextView course_type_name;
        CheckBox is_fabu_course;
        TextView course_edit_text;
        TextView for_age;
        TextView class_number;       //  班级人数
        LinearLayout layout_price;
        LinearLayout layout_class_time;
        LinearLayout layout_type_name;
        LinearLayout layout_for_age;
        LinearLayout layout_class_number;
        RelativeLayout layout_vedio;
        LinearLayout layout_bottom_white;
        ImageView iv_vedio;
        ImageView iv_delete;
    }

}
