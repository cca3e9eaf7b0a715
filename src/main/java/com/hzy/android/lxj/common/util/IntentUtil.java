/*
 * Navigation helper for the app: each method builds what one target screen needs and starts it
 * from the calling activity, so callers never name target classes or extra keys themselves. Plain
 * screens go through the inherited startActivity, startService and startActivityForResult helpers.
 * Fragment screens go through the inherited toSimpleFragment... helpers, which take a Fragment
 * class and, optionally, a prepared Intent and a request code. Screens that need data get an
 * Intent filled under shared keys such as "bean_extra", "id_extra", "string_extra" and
 * "list_extra", and the receiving screen has to read the same key with the same type. When a
 * GPValues request code is passed, the result comes back to the caller under that code, and
 * backToCourseList is the returning side.
 */
package com.hzy.android.lxj.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUserInfo;
import com.hzy.android.lxj.module.common.services.DataSyncService;
import com.hzy.android.lxj.module.common.ui.activity.ContactsListActivity;
import com.hzy.android.lxj.module.common.ui.activity.CourseDetailActivity;
import com.hzy.android.lxj.module.common.ui.activity.CourseListActivity;
import com.hzy.android.lxj.module.common.ui.activity.OrgDetailActivity;
import com.hzy.android.lxj.module.common.ui.activity.OrgRegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.ParentListActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.activity.VideoPlayerActivity;
import com.hzy.android.lxj.module.common.ui.dialog.RemoteLoginDialog;
import com.hzy.android.lxj.module.common.ui.fragment.AboutFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ArticleDetailFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ChooseRoleFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ExamineFragment;
import com.hzy.android.lxj.module.common.ui.fragment.FeedbackFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ForgetPasswordFragment;
import com.hzy.android.lxj.module.common.ui.fragment.LoginFragment;
import com.hzy.android.lxj.module.common.ui.fragment.ParentCommentListFragment;
import com.hzy.android.lxj.module.common.ui.fragment.SquareFragment;
import com.hzy.android.lxj.module.org.ui.activity.OrgCreateCourseActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgEditCourseActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgPublishArticleActivity;
import com.hzy.android.lxj.module.org.ui.fragment.OrgAccountFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgActionListFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgAddActionFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgAddCourseTimeFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgCourseTimeFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgDescriptFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgModifyAreaFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgModifyMobileFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgModifyNameFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgModifyTeacherIdeaFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgPreviewFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgTopicListOfIdFragment;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentPublishArticleActivity;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentAccountFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentAddBabyFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentBabyListFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentCommentFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentFavoritesListFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentModifyBabyFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentModifyMobileFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentModifyNicknameFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentModifyPasswordFragment;
import com.hzy.android.lxj.module.parent.ui.fragment.ParentModifySignFragment;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherPublishArticleActivity;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherContactListFragment;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherFavoritesListFragment;
import com.hzy.android.lxj.module.teacher.ui.fragment.TeacherSendArticleListFragment;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.utils.BaseIntentUtils;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.brirovio.image.ImagePagerActivity;
import com.selrelio.plistview.city.ui.CitySelectionActivity;

import java.util.ArrayList;

public class IntentUtil extends BaseIntentUtils {


    /**
     * A new object is built on every call and nothing is cached here, so two calls never hand back
     * the same instance.
     */
    public static IntentUtil getInstance() {
        return new IntentUtil();
    }

    /**
     * 前往游客界面
     *
     * @param activity
     */
    public void toVisitorHomeActivity(BaseActivity activity) {
        // This and the three home methods below have the same shape: one inherited startActivity
        // call with only the target class and no extras. Which role's home opens depends only on
        // which method is called.
        startActivity(activity, VisitorHomeActivity.class);
    }

    /**
     * 前往家长界面
     *
     * @param activity
     */
    public void toParentHomeActivity(BaseActivity activity) {
        startActivity(activity, ParentHomeActivity.class);
    }

    /**
     * 前往老师界面
     *
     * @param activity
     */
    public void toTeacherHomeActivity(BaseActivity activity) {
        startActivity(activity, TeacherHomeActivity.class);
    }

    /**
     * 前往机构界面
     *
     * @param activity
     */
    public void toOrgHomeActivity(BaseActivity activity) {
        startActivity(activity, OrgHomeActivity.class);
    }

    /**
     * 前往数据同步Service
     *
     * @param activity
     */
    public void toDataSyncService(BaseActivity activity) {
        // Goes through the inherited startService helper instead of an activity start, and no
        // extras are attached, so the service gets only its class.
        startService(activity, DataSyncService.class);
    }

    /**
     * 前往注册或者登陆界面
     *
     * @param activity
     */
    public void toRegisterOrLoginActivity(BaseActivity activity) {
        startActivity(activity, RegisterOrLoginActivity.class);
    }

    /**
     * 前往登陆界面
     *
     * @param activity
     */
    public void toLoginFragment(BaseActivity activity) {
        // An empty Intent is built so that the intent-taking overload is used. It carries no
        // extras, unlike toArticleDetailFragment, which fills its Intent first.
        Intent intent = new Intent();
        toSimpleFragmentTitleActivity(activity, intent, LoginFragment.class);
    }

    /**
     * 前往注册界面
     *
     * @param activity
     */
    public void toRegisterActivity(BaseActivity activity) {
        startActivity(activity, RegisterActivity.class);
    }

    /**
     * 前往机构注册界面
     *
     * @param activity
     */
    public void toOrgRegisterActivity(BaseActivity activity) {
        startActivity(activity, OrgRegisterActivity.class);
    }

    /**
     * 城市列表选择
     *
     * @param activity
     */
    public void toCitySelectionActivity(BaseActivity activity) {
        // Request code 16 is a literal, not a GPValues constant, so whatever handles the returned
        // city has to check for this same number.
        startActivityForResult(activity, CitySelectionActivity.class, 16);
    }

    /**
     * 前往忘记密码界面
     *
     * @param activity
     */
    public void toForgetPasswordFragment(BaseActivity activity) {
        // No Intent is prepared here, so the overload that takes only the fragment class is used.
        toSimpleFragmentTitleActivity(activity, ForgetPasswordFragment.class);
    }

    /**
     * 前往登录成功界面
     *
     * @param activity
     */
    public void toLoggedPage(BaseActivity activity) {
        // This only delegates to toChooseRoleFragment, so the screen shown after login is decided
        // in this one place.
        toChooseRoleFragment(activity);
    }

    /**
     * 前往选择用户身份界面
     *
     * @param activity
     */
    public void toChooseRoleFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, ChooseRoleFragment.class);
    }

    /**
     * 意见反馈
     *
     * @param activity
     */
    public void toFeedbackFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, FeedbackFragment.class);
    }

    /**
     * 动态界面
     *
     * @param activity
     */
    public void toDynamicActivityFragment(BaseActivity activity) {
        // SquareFragment uses toSimpleFragmentActivity, the helper without "Title" in its name,
        // while most fragment screens in this class use the Title variant.
        toSimpleFragmentActivity(activity, SquareFragment.class);
    }

    /**
     * 成长记录(我孩子界面)
     *
     * @param activity
     */
    public void toParentBabyListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, ParentBabyListFragment.class);
    }


    /**
     * 机构最新活动列表界面
     *
     * @param activity
     */
    public void toOrgActionListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, OrgActionListFragment.class);
    }


    /**
     * 机构审批课程列表
     *
     * @param activity
     */
    public void toExamineListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, ExamineFragment.class);
    }

    /**
     * 前往我收藏的列表界面
     *
     * @param activity
     */
    public void toParentFavoritesListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, ParentFavoritesListFragment.class);
    }

    /**
     * 前往老师联系人界面
     *
     * @param activity
     */
    public void toTeacherContactListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, TeacherContactListFragment.class);
    }

    /**
     * 前往老师的收藏列表界面
     *
     * @param activity
     */
    public void toTeacherFavoritesListFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, TeacherFavoritesListFragment.class);
    }

    /**
     * 添加宝宝
     *
     * @param activity
     */
    public void toParentAddBabyFragment(BaseActivity activity) {
        // GPValues.TO_ADD is the request code, so the caller can tell an add result apart from the
        // TO_EDIT results that most other fragment screens here use.
        toSimpleFragmentTitleActivityForResult(activity, ParentAddBabyFragment.class, GPValues.TO_ADD);
    }


    /**
     * 机构发表最新活动
     *
     * @param activity
     */
    public void toOrgAddActionFragment(BaseActivity activity) {
        // Uses the same TO_ADD code as toParentAddBabyFragment, so a caller that opens both cannot
        // tell their results apart by request code alone.
        toSimpleFragmentTitleActivityForResult(activity, OrgAddActionFragment.class, GPValues.TO_ADD);
    }

    /**
     * 编辑宝宝信息
     *
     * @param activity
     * @param position
     */
    public void toParentModifyBabyFragment(BaseActivity activity, Baby bean, int position) {
        Intent intent = new Intent();
        // For this putExtra overload to compile, Baby has to be Serializable or Parcelable. It
        // goes under "bean_extra", the key every bean-carrying method in this class uses.
        intent.putExtra("bean_extra", bean);
        // The list position travels under "int_extra" next to the bean, and nothing here checks
        // its range.
        intent.putExtra("int_extra", position);
        // The prepared Intent and the TO_EDIT code are passed together, so the fragment screen
        // gets both the extras and a result channel.
        toSimpleFragmentTitleActivityForResult(activity, intent, ParentModifyBabyFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 登录异常弹出Dialog
     *
     * @param context
     */
    public void toRemoteLoginDialog(Context context) {
        // Accepts any Context, not only an activity, and starts the target with
        // context.startActivity directly instead of through the inherited helpers.
        Intent intent = new Intent(context, RemoteLoginDialog.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //若目标Activity已在栈中，则清除其上方的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从非Activity的Context启动时需要
        context.startActivity(intent);
    }


    /**
     * 图片浏览器
     *
     * @param activity
     * @param currentIndex
     * @param imgUrls
     */
    public void toImageBrowser(Activity activity, int currentIndex, String[] imgUrls) {
        // Built by hand with its own keys, "image_urls" and "image_index", which differ from the
        // "_extra" keys used elsewhere; ImagePagerActivity has to be read with exactly these
        // names.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imgUrls);
        // currentIndex is not checked against imgUrls.length. For example, with three URLs, index
        // 1 asks for the second image, and index 3 is passed on unchanged.
        intent.putExtra("image_index", currentIndex);
        activity.startActivity(intent);
    }

    /**
     * 机构注册预览
     *
     * @param activity
     */
    public void toOrgPreviewFragment(Activity activity) {
        toSimpleFragmentActivity(activity, OrgPreviewFragment.class);
    }

    /**
     * 前往课程详情界面
     *
     * @param activity
     */
    public void toCourseDetail(BaseActivity activity, int courseid, boolean isCanClick) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        // The course id goes under "id_extra" and the isCanClick flag under "boolean_extra". The
        // start has no request code, so no result is expected back.
        intent.putExtra("id_extra", courseid);
        intent.putExtra("boolean_extra", isCanClick);
        activity.startActivity(intent);
    }

    /**
     * 前往机构详情界面
     *
     * @param activity
     * @param orgid
     * @param courseid
     */
    public void toOrgDetail(BaseActivity activity, int orgid, int courseid) {
        Intent intent = new Intent(activity, OrgDetailActivity.class);
        // orgid goes under "id_extra" and courseid under "id2_extra". Both are ints, so passing
        // the arguments in the wrong order still compiles and simply swaps the two values.
        intent.putExtra("id_extra", orgid);
        intent.putExtra("id2_extra", courseid);
        activity.startActivity(intent);
    }

    /**
     * 老师，发表文章
     * @param activity
     * @param images
     * @param video
     */
    public void toPublishTeacherArticle(BaseActivity activity, ArrayList<String> images, String video) {
        Intent intent = new Intent(activity, TeacherPublishArticleActivity.class);
        // All three publish methods differ only in their target class: each sends the image paths
        // under "list_extra" and the video under "string_extra".
        intent.putStringArrayListExtra("list_extra", images);
        intent.putExtra("string_extra", video);
        activity.startActivity(intent);
    }

    /**
     *  家长，发表文章
     * @param activity
     * @param images
     * @param video
     */
    public void toPublishParentArticle(BaseActivity activity, ArrayList<String> images, String video) {
        Intent intent = new Intent(activity, ParentPublishArticleActivity.class);
        // Same keys as toPublishTeacherArticle, so one reading routine works for both targets.
        intent.putStringArrayListExtra("list_extra", images);
        intent.putExtra("string_extra", video);
        activity.startActivity(intent);
    }


    /**
     * 机构，发表文章
     *
     * @param activity
     * @param images
     * @param video
     */
    public void toPublishOrgArticle(BaseActivity activity, ArrayList<String> images, String video) {
        Intent intent = new Intent(activity, OrgPublishArticleActivity.class);
        // Same keys as the teacher and parent variants above.
        intent.putStringArrayListExtra("list_extra", images);
        intent.putExtra("string_extra", video);
        activity.startActivity(intent);
    }

    /**
     * 选择孩子界面
     */
    public void toParentList(BaseActivity activity, Course course) {
        Intent intent = new Intent(activity, ParentListActivity.class);
        // The course travels as "bean_extra". The chosen result returns to the activity's
        // onActivityResult under GPValues.PUBLISH_PARENT_LIST.
        intent.putExtra("bean_extra", course);
        activity.startActivityForResult(intent, GPValues.PUBLISH_PARENT_LIST);
    }

    /**
     * 选择教师课程列表
     *
     * @param activity
     */
    public void toCourseList(BaseActivity activity) {
        Intent intent = new Intent(activity, CourseListActivity.class);
        // No extras are sent; only the request code PUBLISH_COURSE_LIST tells the caller which
        // screen answered.
        activity.startActivityForResult(intent, GPValues.PUBLISH_COURSE_LIST);
    }

    /**
     * 机构，创建课程
     *
     * @param activity
     */
    public void toCreateCourse(BaseActivity activity) {
        // The only difference from toModifyCourse is that no "bean_extra" is sent; both use
        // request code EDIT_COURSE.
        startActivityForResult(activity, OrgCreateCourseActivity.class, GPValues.EDIT_COURSE);
    }

    /**
     * 从机构课程详情中去修改课程
     *
     * @param activity
     * @param course
     */
    public void toModifyCourse(BaseActivity activity, Course course) {
        Intent intent = new Intent(activity, OrgCreateCourseActivity.class);
        // The same target class as toCreateCourse, but with the existing course attached under
        // "bean_extra".
        intent.putExtra("bean_extra", course);
        activity.startActivityForResult(intent, GPValues.EDIT_COURSE);
    }

    /**
     * 从课程列表点修改按钮
     *
     * @param activity
     * @param course
     */
    public void toEditCourse(BaseActivity activity, Course course) {
        Intent intent = new Intent(activity, OrgEditCourseActivity.class);
        // Targets OrgEditCourseActivity instead of OrgCreateCourseActivity but keeps EDIT_COURSE,
        // so the result handler sees the same code from create, modify and edit.
        intent.putExtra("bean_extra", course);
        activity.startActivityForResult(intent, GPValues.EDIT_COURSE);
    }

    /**
     * 教师端联系人列表
     */
    public void toContactsListFromTeacher(BaseActivity activity) {
        Intent intent = new Intent(activity, ContactsListActivity.class);
        // The teacher and parent methods open the same ContactsListActivity without extras. Only
        // the request code, CONTACTS_LIST_FROM_TEACHER here, tells their results apart.
        activity.startActivityForResult(intent, GPValues.CONTACTS_LIST_FROM_TEACHER);
    }

    /**
     * 家长端联系人列表
     */
    public void toContactsListFromParent(BaseActivity activity) {
        Intent intent = new Intent(activity, ContactsListActivity.class);
        // Same screen as toContactsListFromTeacher; CONTACTS_LIST_FROM_PARENT is the sole
        // distinguishing value.
        activity.startActivityForResult(intent, GPValues.CONTACTS_LIST_FROM_PARENT);
    }


    /**
     * 返回课程列表
     * @param activity
     * @param course
     */
    public void backToCourseList(BaseActivity activity, Course course) {
        Intent data = new Intent();
        // The returning side: the course goes back under "bean_extra", the same key toModifyCourse
        // and toEditCourse use to send it.
        data.putExtra("bean_extra", course);
        // setResult runs before finish so the RESULT_OK data is in place when the activity ends
        // and the starter's onActivityResult runs.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }



    /**
     * 家长账号设置
     */
    public void toParentAccountInfoFragment(BaseActivity activity) {
        // The account screen and the field-edit screens below all use GPValues.TO_EDIT, so a
        // caller opening several of them gets the same code from each.
        toSimpleFragmentTitleActivityForResult(activity, ParentAccountFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 家长修改昵称
     */
    public void toParentModifyNicknameFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, ParentModifyNicknameFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 选择课程时间列表
     */
    public void toOrgCourseClassTimeFragment(BaseActivity activity, ArrayList<CourseClassTime> list) {
        Intent intent = new Intent(activity, OrgCourseTimeFragment.class);
        intent.putExtra("list_extra", list);
        activity.startActivityForResult(intent, GPValues.TO_EDIT);
    }

    /**
     * 创建课程时间
     */
    public void toOrgAddCourseClassTimeFragment(BaseActivity activity) {
        Intent intent = new Intent(activity, OrgAddCourseTimeFragment.class);
        activity.startActivityForResult(intent, GPValues.TO_EDIT);
    }

    /**
     * 文章详情
     */
    public void toArticleDetailFragment(BaseActivity activity, Msg bean) {
        Intent intent = new Intent();
        // The Msg bean is placed on a prepared Intent under "bean_extra" and then handed to the
        // intent-taking overload. No request code is used.
        intent.putExtra("bean_extra", bean);
        toSimpleFragmentTitleActivity(activity, intent, ArticleDetailFragment.class);
    }

    /**
     * 家长修改手机号
     * @param activity
     */
    public void toParentModifyMobileFragment(BaseActivity activity){
        toSimpleFragmentTitleActivityForResult(activity, ParentModifyMobileFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 家长修改个性签名
     * @param activity
     */
    public void toParentModifySignFragment(BaseActivity activity){
        toSimpleFragmentTitleActivityForResult(activity, ParentModifySignFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 家长修改密码
     * @param activity
     */
    public void toParentModifyPasswordFragment(BaseActivity activity){
        toSimpleFragmentTitleActivityForResult(activity, ParentModifyPasswordFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构中当前登录的账户信息
     *
     */
    public void toOrgAccountInfoFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, OrgAccountFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构账户修改机构名
     *
     */
    public void toOrgModifynameFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, OrgModifyNameFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构账户修改教学理念
     *
     */
    public void toOrgModifyTeacherIdeaFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, OrgModifyTeacherIdeaFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构账户修改联系电话
     *
     */
    public void toOrgModifyMobileFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, OrgModifyMobileFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构账户修改介绍
     *
     */
    public void toOrgModifyDescriptFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivityForResult(activity, OrgDescriptFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 机构账号密码修改
     *
     */
    public void toOrgModifyPasswordFragment(BaseActivity activity) {
        // Opens ParentModifyPasswordFragment for the organisation account with
        // GPValues.TO_PASSWORD, unlike the TO_EDIT code of the other org account screens.
        toSimpleFragmentTitleActivityForResult(activity, ParentModifyPasswordFragment.class, GPValues.TO_PASSWORD);
    }


    /**
     * 活动，项目区域设置
     * @param activity
     */
    public void toOrgModifyAreaFragment(BaseActivity activity) {
        // Uses the TO_EDIT code, the same as the org account field screens above.
        toSimpleFragmentTitleActivityForResult(activity, OrgModifyAreaFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 视频播放
     **/
    public void toVideoPlayActivity(BaseActivity activity, String url, ImgVideo img) {
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // The url goes under "string_extra" and the ImgVideo bean under "bean_extra", and the
        // activity starts without a request code.
        intent.putExtra("string_extra", url);
        intent.putExtra("bean_extra", img);
        activity.startActivity(intent);
    }

    /**
     * 专题列表
     *
     * @param activity
     */
    public void toTopicListOfIdFragment(BaseActivity activity, int id, String name) {
        Intent intent = new Intent();
        // The id and the display name go into one prepared Intent, under "id_extra" and
        // "string_extra", before the fragment helper runs.
        intent.putExtra("id_extra", id);
        intent.putExtra("string_extra", name);
        toSimpleFragmentTitleActivity(activity, intent, OrgTopicListOfIdFragment.class);
    }

    /**
     * 留言
     * @param activity
     * @param data
     */
    public void toParentCommentFragment(BaseActivity activity, int data) {
        Intent intent = new Intent();
        // Opened for a result with TO_EDIT, whereas toParentCommentListFragment sends the same
        // "id_extra" but expects no result.
        intent.putExtra("id_extra", data);
        toSimpleFragmentTitleActivityForResult(activity, intent, ParentCommentFragment.class, GPValues.TO_EDIT);
    }

    /**
     * 留言列表
     * @param activity
     * @param data
     */
    public void toParentCommentListFragment(BaseActivity activity, int data) {
        Intent intent = new Intent();
        // Same "id_extra" key as toParentCommentFragment, so both screens can be given one id
        // value.
        intent.putExtra("id_extra", data);
        toSimpleFragmentTitleActivity(activity, intent, ParentCommentListFragment.class);
    }


    /**
     * 发送消息列表
     * @param activity
     * @param bean
     */

    public void toTeacherSendArticleListFragment(BaseActivity activity, TeacherUserInfo bean) {
        Intent intent = new Intent();
        // The TeacherUserInfo bean goes under "bean_extra", following the same pattern as
        // toArticleDetailFragment.
        intent.putExtra("bean_extra", bean);
        toSimpleFragmentTitleActivity(activity, intent, TeacherSendArticleListFragment.class);
    }

    /**
     * 关于我们
     * @param activity
     */
    public void toAboutFragment(BaseActivity activity) {
        toSimpleFragmentTitleActivity(activity, AboutFragment.class);
    }

}
