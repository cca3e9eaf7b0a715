/*
 * Runs the screen where a user publishes an article made of text, a course and either images or
 * one video, with optional sharing afterwards. initDataAfterView loads image paths and a video
 * path from the launching intent into multiPhotoManager, shows a video preview if there is one,
 * and preselects the course when exactly one exists. onRight2Click validates, resets the upload
 * state, then uploads every image (or the video and then its cover bitmap) and posts the article
 * only after the last upload callback. When the article response arrives it shares to each checked
 * target if the share layout is visible, then closes the activity. The course fields, getters and
 * the setUserList/setPublish setters are how a subclass adds its own data to the request.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.ShareUtils;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.bean.request.PublishArticleRequest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.toolkit.ui.holder.PublishMainViewHolder;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.zallario.show.image.activity.PhotoMainActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishMainActivity extends PhotoMainActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Becomes true whenever a newly chosen course id differs from the previous one; only
     * setIsChangeCourse sets it back, and the subclass reads it to drop its selected parents.
     */
    private boolean isChangeCourse = false;
    /**
     * -1 means no course chosen yet; isInputValid tests mOrgID for that value, not mCourseId.
     */
    private int mCourseId = -1;
    private int mOrgID = -1;
    /**
     * Counts image upload callbacks already handled in the current publish attempt; onRight2Click
     * resets it to 0.
     */
    int size = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.publish_main;
    }


    private PublishMainViewHolder viewHolder;

    /**
     * Kept because uploadVideo later saves this same bitmap and uploads it as the video cover.
     */
    private Bitmap videoBitmap;

    @Override
    protected UnMixable initViewHolder() {
        viewHolder = getPublishViewHolder();
        return viewHolder;
    }

    /**
     * Override hook: a subclass returns its own holder here, so the inherited viewHolder field and
     * the subclass field refer to one object.
     */
    protected PublishMainViewHolder getPublishViewHolder() {
        return new PublishMainViewHolder();
    }

    @Override
    protected void initDataBeforeView() {
        super.initDataBeforeView();
    }

    @Override
    protected void initDataAfterView() {
        super.initDataAfterView();
        // Only user type 1 gets the share layout; uploadArticle later checks that layout's
        // visibility to decide whether to share at all.
        int type = AccountManager.getInstance().getUser().getUsertype();
        if (type == 1) {
            viewHolder.layout_share.setVisibility(View.VISIBLE);
        }
        if (ShareUtils.shareToSina) {
            viewHolder.sina.setVisibility(View.VISIBLE);
        } else {
            viewHolder.sina.setVisibility(View.GONE);
        }

        // Image paths come in under "list_extra" and the video path under "string_extra"; either
        // may be absent.
        ArrayList<String> tempList = getIntent().getStringArrayListExtra("list_extra");
        String tempVideoUrl = getIntent().getStringExtra("string_extra");

        multiPhotoManager.initData(tempList, tempVideoUrl, true);

        viewHolder.tv_head_title.setText("发布学记");

        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
        viewHolder.iv_nav_right2.setVisibility(View.VISIBLE);
        // Example: a 1080 px wide screen gives a 1080 x 540 preview, a 2:1 box.
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = screenWidth / 2;
        viewHolder.iv_vedio.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, height));

        // With a video path the preview replaces the image grid.
        if (hasVideo()) {
            viewHolder.layout_vedio.setVisibility(View.VISIBLE);
            viewHolder.noScrollgridview.setVisibility(View.GONE);
            // Stored in the field and not just shown, because the video upload chain saves and
            // uploads this bitmap as the cover.
            videoBitmap = FileManager.getInstance().getBitmap(multiPhotoManager.vedio);

            viewHolder.iv_vedio.setImageBitmap(videoBitmap);
        }

        viewHolder.layout_white.setBackgroundColor(
                activity.getResources().getColor(R.color.white));

        // Runs last, after the views it writes into have been set up.
        getCourse();
    }

    /**
     * Auto-selects a course only when the list holds exactly one; with none or several the user
     * must pick one through publish_course. The Course is also stored as the tag of course_name so
     * subclasses can read it back.
     */
    private void getCourse() {
        List<Course> list = CourseListManager.getInstance().getmCourses();
        if (list != null && list.size() == 1) {
            course = list.get(0);
            viewHolder.course_name.setVisibility(View.VISIBLE);
            viewHolder.course_name.setText(list.get(0).getCoursename());
            viewHolder.course_name.setTag(list.get(0));
            // Compared before mCourseId is overwritten, so the flag reflects a real change of
            // course.
            if (mCourseId != list.get(0).getId()) {
                isChangeCourse = true;
            }
            mCourseId = list.get(0).getId();
            mOrgID = list.get(0).getIdInOrganize();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.weixin.setOnCheckedChangeListener(this);
        viewHolder.weixin_circle.setOnCheckedChangeListener(this);
        viewHolder.sina.setOnCheckedChangeListener(this);
        viewHolder.qq.setOnCheckedChangeListener(this);
        viewHolder.publish_course.setOnClickListener(this);

        viewHolder.iv_delete.setOnClickListener(this);
        viewHolder.iv_vedio.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_vedio:
                // Tapping the preview plays the video at the stored path.
                IntentUtil.getInstance().toVideoPlayActivity(activity, multiPhotoManager.vedio, null);
                break;
            case R.id.iv_delete:
                viewHolder.layout_vedio.setVisibility(View.GONE);
                viewHolder.noScrollgridview.setVisibility(View.VISIBLE);
                // Clearing the path makes hasVideo false, so publishing falls back to images.
                multiPhotoManager.vedio = "";
                break;
            case R.id.publish_course:
                // The picked course comes back in onActivityResult under request code
                // GPValues.PUBLISH_COURSE_LIST.
                IntentUtil.getInstance().toCourseList(activity);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && !"".equals(data)) {
            if (requestCode == GPValues.PUBLISH_COURSE_LIST) {
                // The picked Course arrives under "bean_extra"; if it is null, the previous
                // selection stays in place.
                course = (Course) data.getSerializableExtra("bean_extra");
                if (course != null) {
                    viewHolder.course_name.setVisibility(View.VISIBLE);
                    viewHolder.course_name.setText(course.getCoursename());
                    viewHolder.course_name.setTag(course);
                    //标记课程是否变化 如果变化则清空学生列表
                    if (mCourseId != course.getId()) {
                        isChangeCourse = true;
                    }
                    mCourseId = course.getId();
                    mOrgID = course.getIdInOrganize();
                }
            }
            // Runs after the super call, so the preview is rebuilt only if a video path is set by
            // now.
            if (requestCode == GPValues.FROM_VEDIO || requestCode == GPValues.TAKE_VEDIO) {
                //选择视频之后的的方法
                if (hasVideo()) {
                    viewHolder.layout_vedio.setVisibility(View.VISIBLE);
                    viewHolder.noScrollgridview.setVisibility(View.GONE);
                    videoBitmap = FileManager.getInstance().getBitmap(multiPhotoManager.vedio);
                    viewHolder.iv_vedio.setImageBitmap(videoBitmap);
                }
            }
        }
    }

    public boolean getIsChangeCourse() {
        return isChangeCourse;
    }

    public void setIsChangeCourse(boolean isChangeCourse) {
        this.isChangeCourse = isChangeCourse;
    }


    public int getmOrgID() {
        return mOrgID;
    }

    public int getmCourseId() {
        return mCourseId;
    }

    public String getCourseEditText() {
        return viewHolder.course_edit_text.getText().toString();
    }

    /**
     * Returns true when input is valid: non-blank text and a course chosen. Each failure shows its
     * own toast.
     */
    public boolean isInputValid() {
        // The text check comes first, so when both the text and the course are missing only the
        // text toast appears.
        if (viewHolder.course_edit_text.getText() == null ||
                "".equals(viewHolder.course_edit_text.getText().toString().trim())) {
            ToastUtil.showMessage("请输入内容！");
            return false;
        }
        if (mOrgID == -1) {
            ToastUtil.showMessage("请选择课程！");
            return false;
        }
        return true;
    }


    /**
     * Images take priority: if both images and a video are present, only the images are uploaded
     * and the video is ignored.
     */
    public void onRight2Click(View view) {
        boolean inputValid = isInputValid();
        // The reset happens before the input check, so each attempt starts with empty URL lists
        // and a zero counter even when validation fails.
        size = 0;
        imageUrls = new ArrayList<>();
        video = "";
        imgVideos = new ArrayList<>();
        if (inputValid) {
            if (hasImages()) {
                uploadImages();
                return;
            }
            if (hasVideo()) {
                uploadVideo();
                return;
            }
            ToastUtil.showMessage("请选择图片或者视频");
        }

    }

    /**
     * Returns true when a video path is set.
     */
    private boolean hasVideo() {
        if (multiPhotoManager.vedio != null && !"".equals(multiPhotoManager.vedio)) {
            return true;
        }
        return false;
    }

    private boolean hasImages() {
        if (multiPhotoManager.imageUrls != null && multiPhotoManager.imageUrls.size() > 0) {
            return true;
        }
        return false;
    }

    //上传视频
    private void uploadVideo() {
        new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo baseResponse) {
                super.onNormal(baseResponse);
                if (baseResponse != null) {
                    video = baseResponse.getUrl();
                    // imgVideo is created only for a non-null response; uploadVideoImg then fills
                    // in its cover and type.
                    imgVideo = new ImgVideo();
                    imgVideo.setVideoUrl(video);
                }
                // Must come before uploadVideoImg, which sends the file at FileManager's bitmap
                // path.
                FileManager.getInstance().saveBitmap(videoBitmap);
                uploadVideoImg();
            }

            @Override
            public void onFinish() {
            }
        }.send(multiPhotoManager.vedio);
    }

    private void uploadVideoImg() {
        new UploadImageTask<Photo>(activity) {
            @Override
            public void onNormal(Photo baseResponse) {
                super.onNormal(baseResponse);
                if (baseResponse != null) {
                    videoImg = baseResponse.getUrl();
                    imgVideo.setImageUrl(videoImg);
                    // Type 1 marks this entry as a video; imgVideos becomes the request's video
                    // list.
                    imgVideo.setType(1);
                    imgVideos.add(imgVideo);
                }
                // Called even when the response is null, so the article is posted with whatever
                // was collected.
                uploadArticle();
            }

            @Override
            public void onFinish() {
            }
        }.send(FileManager.getInstance().getBitmapPath());
    }

    //上传图片
    private void uploadImages() {
        // Sends one task per image at once; URLs are appended in the order the callbacks arrive,
        // which need not match the order of the selected images.
        for (int i = 0; i < multiPhotoManager.imageUrls.size(); i++) {
            new UploadImageTask<Photo>(activity) {
                @Override
                public void onNormal(Photo baseResponse) {
                    super.onNormal(baseResponse);
                    imageUrls.add(baseResponse.getUrl());
                    // size counts callbacks already seen. Example with 3 images: the callbacks see
                    // size 0, 1 and 2, and the one that sees 2, which equals 3 - 1, posts the
                    // article.
                    if (size == multiPhotoManager.imageUrls.size() - 1) {
                        uploadArticle();
                    }
                    size++;
                }

                @Override
                public void onFinish() {
                }
            }.send(multiPhotoManager.imageUrls.get(i));
        }
    }

    /**
     * 发布学记;
     */
    private void uploadArticle() {
        // Posts the article built by getPublishArticleRequest; the success path shares if sharing
        // is on and then closes the screen.
        new BaseAsyncHttpTask<Article>(activity) {
            @Override
            public void onNormal(Article article, String responseJson) {
                super.onNormal(article, responseJson);
                // The response JSON is read as a list, and its first element replaces the parsed
                // article used for the share text and URL.
                List<Article> resultList = GSONUtil.gson.fromJson(responseJson,
                        new TypeToken<List<Article>>() {
                        }.getType());
                if (resultList != null && resultList.size() > 0) {
                    article = resultList.get(0);
                }
                // The share layout is visible only for user type 1, as set in initDataAfterView.
                int share = viewHolder.layout_share.getVisibility();
                if (share == View.VISIBLE) {
                    toShare(StringUtils.getShareContent(activity, course.getOrganizeName(), course.getCoursename()),
                            article.getContent(), article.getFxUrl());
                }
                activity.hideProgressDialog();
                activity.finish();
            }
        }.send(getPublishArticleRequest());
    }


    /**
     * imageUrls is joined into one string by StringUtils.getStringFromList. imgVideos is empty for
     * an image post. published and list keep their defaults (0 and null) unless the setters were
     * called.
     */
    private PublishArticleRequest getPublishArticleRequest() {
        PublishArticleRequest request = new PublishArticleRequest();
        User user = AccountManager.getInstance().getUser();
        request.setUserid(user.getUserid());
        request.setOrgid(getmOrgID());
        request.setRoleid(user.getUsertype());
        request.setContent(getCourseEditText());
        request.setImgs(StringUtils.getStringFromList(imageUrls));
        request.setVideos(imgVideos);
        request.setPublished(published);
        request.setCourseid(getmCourseId());
        request.setUserList(list);
        return request;
    }

    private List<String> imageUrls;

    private String video;
    private List<ImgVideo> imgVideos = new ArrayList<>();
    private ImgVideo imgVideo;
    private String videoImg;

    private ArrayList<CourseUserInfo> list;

    public void setUserList(ArrayList<CourseUserInfo> list) {
        this.list = list;
    }

    private int published;

    public void setPublish(int published) {
        this.published = published;
    }


    /**
     * Set from the share checkboxes in onCheckedChanged and read only by toShare.
     */
    private boolean weixin, sina, qq, weixinCircle;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.weixin:
                weixin = isChecked;
                break;
            case R.id.sina:
                sina = isChecked;
                break;
            case R.id.qq:
                qq = isChecked;
                break;
            case R.id.weixin_circle:
                weixinCircle = isChecked;
                break;
        }
    }

    private Course course;

    /**
     * Every checked target receives the same title, content and URL, one call per target.
     */
    private void toShare(String title, String content, String shareUrl) {
        if (weixin) {
            ShareUtils.getInstance(activity).shareWeiXin(title, content, shareUrl);
        }
        if (weixinCircle) {
            ShareUtils.getInstance(activity).shareWeiXinCircle(title, content, shareUrl);
        }
        if (sina) {
            ShareUtils.getInstance(activity).shareSina(title, content, shareUrl);
        }
        if (qq) {
            ShareUtils.getInstance(activity).shareQQ(title, content, shareUrl);
        }

    }


}
