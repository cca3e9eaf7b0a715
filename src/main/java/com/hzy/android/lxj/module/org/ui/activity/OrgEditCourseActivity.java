/*
 * Edits one course passed in through the intent: it shows or creates the course's teacher and
 * adds, changes or deletes the parent entries listed under it. The teacher form and the parent
 * form work the same way. Each checks its fields, uploads a newly picked head image first if there
 * is one, and then sends a request. The response either replaces mCourse or is merged into its
 * parent list, and CourseListManager is then asked to reload courses. onActivityResult feeds photo
 * picks (routed by imageType) and contact picks (routed by request code) into those forms.
 * onCourseUerInfo, called back by the list adapter, sets parentChange and mId, which switch the
 * parent form from add to modify.
 */
package com.hzy.android.lxj.module.org.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.bean.request.RequestBean;
import com.hzy.android.lxj.common.bean.response.BaseListResponseBean;
import com.hzy.android.lxj.common.dialog.ConfirmDialog;
import com.hzy.android.lxj.common.http.base.BaseAsyncHttpTask;
import com.hzy.android.lxj.common.http.client.UploadImageTask;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.common.manager.PhotoType;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.common.util.PathUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Contact;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseUserInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.Photo;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.org.ui.adapter.OrgEditParentListAdapter;
import com.hzy.android.lxj.module.org.ui.request.OrgAddCourseTeacherRequest;
import com.hzy.android.lxj.module.org.ui.request.OrgAddCourseUserRequst;
import com.hzy.android.lxj.module.org.ui.request.OrgDeleteCourseUserRequst;
import com.hzy.android.lxj.module.org.ui.request.OrgModifyCourseUserRequst;
import com.hzy.android.lxj.toolkit.ui.activity.template.BaseTitleActivity;
import com.hzy.android.lxj.toolkit.ui.holder.TitleViewHolder;
import com.hzy.android.lxj.toolkit.utils.CallBack;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.utils.ImageLoaderUtil;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.value.StringUtils;
import com.hzy.android.lxj.toolkit.utils.value.ValidateUtils;
import com.hzy.android.lxj.toolkit.utils.value.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OrgEditCourseActivity extends BaseTitleActivity implements View.OnClickListener ,OrgEditParentListAdapter.CourseUerInfoListener,View.OnTouchListener {

    /**
     * Holder whose view fields every method here reads; it is handed to the base template through
     * initViewHolder.
     */
    ActivityViewHolder viewHolder = new ActivityViewHolder();
    /**
     * Course under edit, read from the intent extra "bean_extra". It is replaced after a teacher
     * save and its parent list is rewritten after add, modify or delete. Several paths dereference
     * it without a null check, such as the edit-teacher click and all request builders, so they
     * need the intent to have carried a course.
     */
    Course mCourse = null;
    OrgEditParentListAdapter adapter;
    /**
     * Set true when a list row is picked through onCourseUerInfo, and reset to false after a
     * successful parent submit. It decides whether getOrgCourseUserAddOrModify builds a modify or
     * an add request.
     */
    private boolean parentChange = false;
    /**
     * Id of the picked parent row; only the modify request reads it.
     */
    private int mId;

    @Override
    protected int getLayoutResId() {
        return R.layout.org_edit_course;
    }

    @Override
    protected TitleViewHolder initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplayHead() {
        // The same "bean_extra" key is used for contacts returned in onActivityResult.
        mCourse = (Course) getIntent().getSerializableExtra("bean_extra");
        if (mCourse != null) {
            viewHolder.tv_head_title.setText(mCourse.getCoursename());
        }
        viewHolder.iv_nav_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick(View view) {
        // Passes mCourse back, which after a teacher save is the server's returned course, so the
        // course list receives the latest copy.
        IntentUtil.getInstance().backToCourseList(activity,mCourse);
    }

    @Override
    protected void initViewDisplayBody() {
        super.initViewDisplayBody();
        setSwipeBackEnable(true);

        // Stays null when no course arrived, and the adapter is then built with a null list.
        List<CourseUserInfo> list = null;
        if (mCourse != null) {

            // The read-only teacher view is shown only when both name and phone are non-blank
            // after trimming; otherwise visibilities are left as the layout sets them.
            if (mCourse.getTeachername() != null && !"".equals(mCourse.getTeachername().trim()) && mCourse.getTeacherphone() != null && !"".equals(mCourse.getTeacherphone().trim())) {
                viewHolder.layout_no_teacher.setVisibility(View.GONE);
                viewHolder.layout_edit_teacher.setVisibility(View.VISIBLE);
                viewHolder.tv_teacher_name.setText(mCourse.getTeachername());
                viewHolder.tv_teacher_phone.setText(mCourse.getTeacherphone());
                ViewUtils.getInstance().setContent(viewHolder.ic_teacher_head,mCourse.getTeacherhead(),R.drawable.icon_profile);
            }

            list = mCourse.getCourseParentInfoList();
        }
        viewHolder.layout_teacher_white.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.layout_add_teacher_white.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.baby_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.parent_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.parent_phone.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.teacher_name.setBackgroundColor(activity.getResources().getColor(R.color.white));
        viewHolder.teacher_phone.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Every registered click is handled by the id switch in onClick.
        viewHolder.create_teacher.setOnClickListener(this);
        viewHolder.ic_choose_teacher.setOnClickListener(this);
        viewHolder.ic_save_teacher.setOnClickListener(this);
        viewHolder.ic_choose_parent.setOnClickListener(this);
        viewHolder.ic_save_parent.setOnClickListener(this);
        viewHolder.ic_edit_teacher.setOnClickListener(this);
        viewHolder.layout_parent_head.setOnClickListener(this);
        viewHolder.layout_teacher_head.setOnClickListener(this);
        viewHolder.teahcer_head.setOnClickListener(this);
        viewHolder.tv_is_show_userphone.setOnClickListener(this);
        // Touches on the five text fields go to onTouch, which reassigns focusability before the
        // field handles the touch.
        viewHolder.teacher_name.setOnTouchListener(this);
        viewHolder.teacher_phone.setOnTouchListener(this);
        viewHolder.baby_name.setOnTouchListener(this);
        viewHolder.parent_name.setOnTouchListener(this);
        viewHolder.parent_phone.setOnTouchListener(this);
        // Passing this as the listener makes the adapter call onCourseUerInfo when a row is chosen
        // for editing.
        adapter = new OrgEditParentListAdapter(activity,list,this);
        viewHolder.edit_parent_list.setAdapter(adapter);

        // A long press only opens a confirmation dialog; the delete request is sent only after the
        // confirm button is pressed.
        viewHolder.edit_parent_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.show();
                dialog.setCustomerTitle("温馨提示");
                dialog.setCustomerMessage("是否删除该信息");
                dialog.setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The entry is read from the adapter at confirm time, using the position
                        // captured when the long press happened.
                        final CourseUserInfo courseUserInfo = (CourseUserInfo) adapter.getItem(position);
                        deleteCourseUserInfo(position,courseUserInfo);
                    }
                });
                // Returning true marks the long press as consumed.
                return true;
            }
        });

    }

    /**
     * Deletes the entry on the server by its id. Local state changes only once onNormal runs: the
     * adapter row is removed by position, then the matching course list entry, and then courses
     * are reloaded.
     */
    private void deleteCourseUserInfo(final int position,final CourseUserInfo courseUserInfo){
        new BaseAsyncHttpTask<BaseListResponseBean>(activity){

            @Override
            public void onNormal(BaseListResponseBean baseListResponseBean, String responseJson) {
                super.onNormal(baseListResponseBean, responseJson);
                adapter.remove(position);
                // also drop the entry from the course's own parent list
                List<CourseUserInfo> courseUserInfoList = mCourse.getCourseParentInfoList();
                // The loop only checks that an entry with the same id is present. The removal
                // itself uses the adapter position, so it targets the right entry only while
                // adapter rows and this list keep the same order.
                if (courseUserInfoList != null) {
                    for (CourseUserInfo ui : courseUserInfoList) {
                        if (ui.getId() == courseUserInfo.getId()) {
                            courseUserInfoList.remove(position);
                            mCourse.setCourseParentInfoList(courseUserInfoList);
                            break;
                        }
                    }
                }
                // Asks CourseListManager to refresh its courses after the deletion.
                CourseListManager.getInstance().getCourse();
            }
        }.send(getOrgDeleteCourseUserRequest(courseUserInfo.getId()));
    }

    /**
     * The delete request carries only the entry id, not the course id.
     */
    private RequestBean getOrgDeleteCourseUserRequest(final int id) {
        OrgDeleteCourseUserRequst request = new OrgDeleteCourseUserRequst();
        request.setId(id);
        return request;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_teacher:
                // Swaps the empty-teacher placeholder for a blank teacher form.
                viewHolder.layout_no_teacher.setVisibility(View.GONE);
                viewHolder.layout_create_teacher.setVisibility(View.VISIBLE);
                break;
            case R.id.ic_edit_teacher:
                // Pre-fills the form from mCourse. teacherImageUrl is seeded with the current
                // head, so saving without a new photo resends the existing head URL rather than an
                // empty one.
                viewHolder.layout_edit_teacher.setVisibility(View.GONE);
                viewHolder.layout_create_teacher.setVisibility(View.VISIBLE);
                viewHolder.teacher_name.setText(mCourse.getTeachername());
                viewHolder.teacher_phone.setText(mCourse.getTeacherphone());
                // A stored value of 1 means checked. The request maps checked to 1 and unchecked
                // to 2.
                viewHolder.is_show_userphone.setChecked(mCourse.getShowUserPhone() == 1 ? true : false);
                teacherImageUrl = mCourse.getTeacherhead();
                ViewUtils.getInstance().setContent(viewHolder.teahcer_head, mCourse.getTeacherhead(), R.drawable.icon_profile);
                break;
            case R.id.ic_choose_teacher:
                IntentUtil.getInstance().toContactsListFromTeacher(activity);
                break;
            case R.id.ic_save_teacher:
                // Checks run in order: name, phone non-blank, then phone format. Each failure
                // shows a toast and returns before any network call.
                if (viewHolder.teacher_name.getText() == null || "".equals(viewHolder.teacher_name.getText().toString().trim())) {
                    ToastUtil.showMessage("请输入教师姓名");
                    return;
                }
                if (viewHolder.teacher_phone.getText() == null || "".equals(viewHolder.teacher_phone.getText().toString().trim())) {
                    ToastUtil.showMessage("请输入教师手机号码");
                    return;
                }
                if (!ValidateUtils.validatePhone(StringUtils.getString(viewHolder.teacher_phone))) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }
                // teacherImagePath is set only by a photo pick in onActivityResult. With one
                // pending, the upload runs first and its URL is used; otherwise the submit goes
                // out with teacherImageUrl as it stands (null, empty, or the existing head).
                if (teacherImagePath != null && !"".equals(teacherImagePath)) {
                    uploadTeacherHead();
                } else {
                    toTeacherSubmit();
                }
                break;
            case R.id.layout_teacher_head:
                // false marks the teacher head as the target of the coming photo result; the
                // parent head uses true. Both pickers share the PROFILE photo type.
                imageType = false;
                new PhotoManager().showCameraDialog(activity, photoType);
                break;
            case R.id.tv_is_show_userphone:
                // Tapping the label toggles the checkbox beside it.
                viewHolder.is_show_userphone.setChecked(viewHolder.is_show_userphone.isChecked() ? false : true);
                break;
            case R.id.ic_choose_parent:
                IntentUtil.getInstance().toContactsListFromParent(activity);
                break;
            case R.id.ic_save_parent:
                // Same ordered checks for the parent form: student name, parent name, phone
                // non-blank, then phone format.
                if (viewHolder.baby_name.getText() == null || "".equals(viewHolder.baby_name.getText().toString().trim())) {
                    ToastUtil.showMessage("请输入学员姓名");
                    return;
                }
                if (viewHolder.parent_name.getText() == null || "".equals(viewHolder.parent_name.getText().toString().trim())) {
                    ToastUtil.showMessage("请输入学员家长姓名");
                    return;
                }
                if (viewHolder.parent_phone.getText() == null || "".equals(viewHolder.parent_phone.getText().toString().trim())) {
                    ToastUtil.showMessage("请输入家长手机号码");
                    return;
                }
                if (!ValidateUtils.validatePhone(StringUtils.getString(viewHolder.parent_phone))) {
                    ToastUtil.showMessage("请输入正确的手机号码");
                    return;
                }
                // Same upload-then-submit chain as the teacher form, using imagePath and imageUrl.
                if (imagePath != null && !"".equals(imagePath)) {
                    uploadHead();
                } else {
                    toSubmit();
                }
                break;
            case R.id.layout_parent_head:
                imageType = true;
                new PhotoManager().showCameraDialog(activity, photoType);
                break;
            case R.id.parent_name:
                viewHolder.parent_name.requestFocus();
                break;
            case R.id.parent_phone:
                viewHolder.parent_phone.requestFocus();
                break;

        }
    }

    /**
     * Paths are local files picked from the camera dialog and waiting to upload. URLs are the
     * remote values put into requests. Each pair is cleared to "" after its form submits
     * successfully.
     */
    private String imagePath;
    protected String imageUrl;
    private String teacherImagePath;
    protected String teacherImageUrl;

    /**
     * Uploads the pending teacher image. Only when the upload reaches onNormal is the returned URL
     * stored and toTeacherSubmit chained, so a failed upload sends no teacher request.
     */
    private void uploadTeacherHead() {
        new UploadImageTask<Photo>(activity) {

            @Override
            public void onNormal(Photo photo) {
                super.onNormal(photo);
                teacherImageUrl = photo.getUrl();
                toTeacherSubmit();
            }

            @Override
            public void onFinish() {

            }
        }.send(teacherImagePath);
    }

    private void toTeacherSubmit() {
        // The response is typed as Course but the raw JSON is parsed again as a list of Course.
        // When the list has elements, its first one replaces the bean from the base class. For
        // example, a body of one course object inside an array yields size 1, and that object
        // becomes course.
        new BaseAsyncHttpTask<Course>(activity) {

            @Override
            public void onNormal(Course course, String responseJson) {
                super.onNormal(course, responseJson);
                List<Course> courses = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<Course>>() {
                }.getType());
                if (courses != null && courses.size() > 0) {
                    course = courses.get(0);
                }
                if (course != null && !"".equals(course)) {
                    // Resets the head preview and both teacher image fields so a later edit starts
                    // without a stale upload. It then adopts the server's course and switches to
                    // the read-only teacher view showing its values.
                    viewHolder.teahcer_head.setImageResource(R.drawable.icon_profile);
                    teacherImagePath = "";
                    teacherImageUrl = "";
                    mCourse = course;
                    viewHolder.layout_create_teacher.setVisibility(View.GONE);
                    viewHolder.layout_edit_teacher.setVisibility(View.VISIBLE);
                    viewHolder.tv_teacher_name.setText(mCourse.getTeachername());
                    viewHolder.tv_teacher_phone.setText(mCourse.getTeacherphone());
                    ViewUtils.getInstance().setContent(viewHolder.ic_teacher_head, mCourse.getTeacherhead(), R.drawable.icon_profile);
                }
                // The course reload runs whether or not a course was parsed from the response.
                CourseListManager.getInstance().getCourse();
            }
        }.send(getOrgAddCourseTeacherRequest());
    }

    /**
     * Uploads the pending parent image. On success the URL is stored and toSubmit chained, so both
     * the add and modify requests carry the new head.
     */
    private void uploadHead() {
        new UploadImageTask<Photo>(activity) {

            @SuppressWarnings("unchecked")
            @Override
            public void onNormal(Photo photo) {
                super.onNormal(photo);
                imageUrl = photo.getUrl();
                toSubmit();
            }

            @Override
            public void onFinish() {

            }
        }.send(imagePath);
    }

    /**
     * Sends either the add or the modify request, parses the raw JSON as a list of CourseUserInfo,
     * and merges its first element into the course's parent list.
     */
    private void toSubmit() {
        new BaseAsyncHttpTask<BaseListResponseBean>(activity) {

            @SuppressWarnings("unchecked")
            @Override
            public void onNormal(BaseListResponseBean responseBean, String responseJson) {
                super.onNormal(responseBean, responseJson);
                List<CourseUserInfo> courseUserInfos = GSONUtil.gson.fromJson(responseJson, new TypeToken<List<CourseUserInfo>>() {
                }.getType());
                // A null or empty result leaves the form filled and the add or modify mode
                // unchanged, but courses are still reloaded below.
                if (courseUserInfos != null && !courseUserInfos.isEmpty()) {
                    viewHolder.baby_name.setText("");
                    viewHolder.parent_name.setText("");
                    viewHolder.parent_phone.setText("");
                    viewHolder.iv_head.setImageResource(R.drawable.icon_profile);
                    imagePath = "";
                    imageUrl = "";
                    // Returns the form to add mode for the next entry.
                    parentChange = false;
                    CourseUserInfo courseUserInfo = courseUserInfos.get(0);
                    System.out.println("userinfo id" + courseUserInfo.getId());
                    // Merge example: with list [A(id 1), B(id 2)], a response B'(id 2) replaces
                    // index 1 in place, giving [A, B']. A response C(id 3) is not found, giving
                    // [C, A, B]. New entries go to the top.
                    List<CourseUserInfo> courseUserInfoList = mCourse.getCourseParentInfoList();
                    List<CourseUserInfo> ucList = new ArrayList<CourseUserInfo>();
                    boolean exists = false;
                    if (courseUserInfoList != null) {
                        for (int i = 0; i < courseUserInfoList.size(); i++) {
                            System.out.println("userinfo id " + courseUserInfoList.get(i).getId());
                            if (courseUserInfo.getId() == courseUserInfoList.get(i).getId()) {
                                courseUserInfoList.set(i, courseUserInfo);
                                exists = true;
                                break;
                            }
                        }
                        if (!exists) {
                            ucList.add(courseUserInfo);
                        }

                        // The existing entries, including any replaced in place, follow the new
                        // one in a fresh list.
                        ucList.addAll(courseUserInfoList);
                    } else {
                        ucList.add(courseUserInfo);
                    }
                    // The course and the adapter are both given the merged list, keeping later
                    // deletes' id lookups and positions in step.
                    mCourse.setCourseParentInfoList(ucList);
                    adapter.refresh(ucList);
                }
                CourseListManager.getInstance().getCourse();
            }
        }.send(getOrgCourseUserAddOrModify());
    }

    /**
     * Builds the teacher save from mCourse's id, the trimmed form text, the show-phone flag (1 or
     * 2) and teacherImageUrl, which may be null or empty.
     */
    private RequestBean getOrgAddCourseTeacherRequest() {
        OrgAddCourseTeacherRequest courseTeacherRequest = new OrgAddCourseTeacherRequest();
        courseTeacherRequest.setId(mCourse.getId());
        courseTeacherRequest.setTeachername(viewHolder.teacher_name.getText().toString().trim());
        courseTeacherRequest.setTeacherphone(viewHolder.teacher_phone.getText().toString().trim());
        courseTeacherRequest.setShowUserPhone(viewHolder.is_show_userphone.isChecked() ? 1 : 2);
        courseTeacherRequest.setTeacherhead(teacherImageUrl);
        return courseTeacherRequest;
    }

    /**
     * parentChange, set by onCourseUerInfo, picks modify; otherwise a new entry is added.
     */
    private RequestBean getOrgCourseUserAddOrModify() {
        if (parentChange) {
            return getOrgModifyCourseUserRequst();
        } else {
            return getOrgAddCourseUserRequst();
        }
    }

    /**
     * The add request has no entry id; the server's response supplies it and toSubmit merges it.
     */
    private RequestBean getOrgAddCourseUserRequst() {
        OrgAddCourseUserRequst orgAddCourseUserRequst = new OrgAddCourseUserRequst();
        orgAddCourseUserRequst.setCourseid(mCourse.getId());
        orgAddCourseUserRequst.setBabyName(viewHolder.baby_name.getText().toString().trim());
        orgAddCourseUserRequst.setParentName(viewHolder.parent_name.getText().toString().trim());
        orgAddCourseUserRequst.setParentPhone(viewHolder.parent_phone.getText().toString().trim());
        orgAddCourseUserRequst.setHead(imageUrl);
        return orgAddCourseUserRequst;
    }

    /**
     * Same fields as the add request plus mId. imageUrl holds the picked row's existing head
     * unless a new upload replaced it.
     */
    private RequestBean getOrgModifyCourseUserRequst() {
        OrgModifyCourseUserRequst orgModifyCourseUserRequst = new OrgModifyCourseUserRequst();
        orgModifyCourseUserRequst.setId(mId);
        orgModifyCourseUserRequst.setCourseid(mCourse.getId());
        orgModifyCourseUserRequst.setBabyName(viewHolder.baby_name.getText().toString().trim());
        orgModifyCourseUserRequst.setParentName(viewHolder.parent_name.getText().toString().trim());
        orgModifyCourseUserRequst.setParentPhone(viewHolder.parent_phone.getText().toString().trim());
        orgModifyCourseUserRequst.setHead(imageUrl);
        return orgModifyCourseUserRequst;
    }

    /**
     * Both head pickers use this fixed type, so imageType is the only thing telling teacher and
     * parent results apart.
     */
    private PhotoType photoType = PhotoType.PROFILE;
    /**
     * true routes the next photo result to the parent head, false to the teacher head. It is set
     * just before each camera dialog opens.
     */
    private boolean imageType = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handed to PhotoManager first. Its callback receives a local image path,
        // which imageType routes to a preview and a pending upload path. The contact checks below
        // then run on the same result.
        super.onActivityResult(requestCode, resultCode, data);
        PhotoManager.onActivityResult(photoType, requestCode, resultCode, data, activity, new CallBack<String>() {
            @Override
            public void execute(String localImagePath) {
                super.execute(localImagePath);
                if (imageType == true) {
                    ViewUtils.getInstance().setContent(viewHolder.iv_head, PathUtil.getLocalUrl(localImagePath));
                    imagePath = localImagePath;
                } else {
                    ViewUtils.getInstance().setContent(viewHolder.teahcer_head, PathUtil.getLocalUrl(localImagePath));
                    teacherImagePath = localImagePath;
                }
            }
        });
        // A contact picked for the teacher fills the teacher fields, and one picked for a parent
        // the parent fields. These match the two contact-list launches in onClick.
        if (resultCode == Activity.RESULT_OK && data != null && !"".equals(data)) {
            // The returned Contact fills name and phone only. The phone still has to pass the save
            // button's format check.
            if (requestCode == GPValues.CONTACTS_LIST_FROM_TEACHER) {
                Contact bean = (Contact) data.getSerializableExtra("bean_extra");
                if (bean != null) {
                    viewHolder.teacher_name.setText(bean.getName());
                    viewHolder.teacher_phone.setText(bean.getMobile());
                }
            }
            if (requestCode == GPValues.CONTACTS_LIST_FROM_PARENT) {
                Contact bean = (Contact) data.getSerializableExtra("bean_extra");
                if (bean != null) {
                    viewHolder.parent_name.setText(bean.getName());
                    viewHolder.parent_phone.setText(bean.getMobile());
                }
            }
        }
    }

    @Override
    public void onCourseUerInfo(CourseUserInfo courseUserInfo) {
        if (courseUserInfo != null) {
            parentChange = true;
            mId = courseUserInfo.getId();
            viewHolder.baby_name.setText(courseUserInfo.getBabyName());
            viewHolder.parent_name.setText(courseUserInfo.getParentName());
            viewHolder.parent_phone.setText(courseUserInfo.getParentPhone());
            imageUrl = courseUserInfo.getBabyHead();
            ImageLoaderUtil.getInstance().showImageWithDefault(imageUrl, viewHolder.iv_head, R.drawable.icon_profile);
        }
    }


    /**
     * Views used by the activity. teahcer_head is the editable head inside the teacher form, while
     * ic_teacher_head, tv_teacher_name and tv_teacher_phone belong to the read-only teacher
     * display.
     */
    class ActivityViewHolder extends TitleViewHolder {
        LinearLayout layout_no_teacher;
        EditText baby_name;
        EditText parent_name;
        EditText parent_phone;
        LinearLayout layout_teacher_head;
        LinearLayout layout_parent_head;
        EditText teacher_name;
        EditText teacher_phone;
        LinearLayout create_teacher;
        LinearLayout layout_add_teacher_white;
        LinearLayout layout_teacher_white;
        ImageView iv_head;
        ImageView ic_choose_teacher;
        ImageView ic_save_teacher;
        ImageView ic_choose_parent;
        ImageView ic_save_parent;
        LinearLayout layout_edit_teacher;
        LinearLayout layout_create_teacher;
        ImageView ic_teacher_head;
        ImageView ic_edit_teacher;
        TextView tv_teacher_name;
        TextView tv_teacher_phone;
        CheckBox is_show_userphone;
        ImageView teahcer_head;
        TextView tv_is_show_userphone;
        ListView edit_parent_list;
    }

    @Override
    public void onBackPressed() {
        IntentUtil.getInstance().backToCourseList(activity,mCourse);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()){
            case R.id.parent_name:
                viewHolder.teacher_phone.setFocusable(false);
                viewHolder.teacher_name.setFocusable(false);
                viewHolder.baby_name.setFocusable(false);
                viewHolder.parent_name.setFocusable(true); //设置输入框可聚集
                viewHolder.parent_name.setFocusableInTouchMode(true);
                viewHolder.parent_name.requestFocus(); //获取焦点 光标出现
                break;
            case R.id.teacher_name:
                viewHolder.teacher_name.setFocusable(true);
                viewHolder.teacher_name.setFocusableInTouchMode(true);
                viewHolder.teacher_name.requestFocus();
                break;
            case R.id.teacher_phone:
                viewHolder.teacher_name.setFocusable(false);
                viewHolder.teacher_phone.setFocusable(true);
                viewHolder.teacher_phone.setFocusableInTouchMode(true);
                viewHolder.teacher_phone.requestFocus();
                break;
            case R.id.baby_name:
                viewHolder.teacher_phone.setFocusable(false);
                viewHolder.teacher_name.setFocusable(false);
                viewHolder.baby_name.setFocusable(true);
                viewHolder.baby_name.setFocusableInTouchMode(true);
                viewHolder.baby_name.requestFocus();
                break;
            case R.id.parent_phone:
                viewHolder.teacher_phone.setFocusable(false);
                viewHolder.teacher_name.setFocusable(false);
                viewHolder.baby_name.setFocusable(false);
                viewHolder.parent_name.setFocusable(false);
                viewHolder.parent_phone.setFocusable(true);
                viewHolder.parent_phone.setFocusableInTouchMode(true);
                viewHolder.parent_phone.requestFocus();
                break;
        }
        // Returning false lets the EditText go on handling the touch itself, for example placing
        // the cursor.
        return false;
    }
}
