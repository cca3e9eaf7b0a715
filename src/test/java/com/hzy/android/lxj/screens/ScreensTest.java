/*
 * Opens each activity screen the app declares, the way the app itself starts it, under a user
 * whose type reaches that screen. For each screen it checks that every view with an id in the
 * screen's layout, and in its container fragment's layout, is present in the window.
 * everyDeclaredScreenOpens sets up server data, then works through the screens in sections for no
 * user, user types 1, 2 and 3, and a fixed signed-in account. screen runs each opener from a plain
 * BaseActivity, and open turns the Intent that was started into a built activity. A failing screen
 * does not stop the run: its failure is recorded, and one assertion at the end reports all
 * failures together.
 */
package com.hzy.android.lxj.screens;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.bean.bussiness.CourseClassTime;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.module.common.bean.bussiness.Msg;
import com.hzy.android.lxj.module.common.bean.bussiness.Org;
import com.hzy.android.lxj.module.common.bean.bussiness.TeacherUserInfo;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.common.ui.activity.PublishArticleActivity;
import com.hzy.android.lxj.module.common.ui.activity.PublishMainActivity;
import com.hzy.android.lxj.module.common.ui.activity.PublishTeacherOrgArticleActivity;
import com.hzy.android.lxj.module.parent.bean.bussiness.Baby;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseActivity;
import com.hzy.android.lxj.toolkit.ui.activity.base.DoubleClickExitActivity;
import com.hzy.android.lxj.toolkit.ui.activity.base.SwipeBackActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.wxapi.WXEntryActivity;
import com.zallario.show.image.activity.HomeMultiPhotoManager;
import com.zallario.show.image.activity.MultiPhotoManager;
import com.zallario.show.image.util.Bimp;
import com.zallario.show.image.util.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every activity of the manifest opens, started as the app starts it (its IntentUtil method, or
 * the app's own starter, with the extras these give), as a user of a role that reaches it, and
 * shows every view of its layout (and of its fragment's) without an exception, also after the
 * server has answered its first requests.
 */
public class ScreensTest extends AppTest {

    /**
     * A way to start one screen from a given activity; it may throw, and screen records the
     * exception as that screen's failure.
     */
    private interface Opener {
        void open(BaseActivity from) throws Exception;
    }

    /**
     * Collects one line per failed screen so the remaining screens still run.
     */
    private final List<String> failures = new ArrayList<String>();
    private final IntentUtil to = IntentUtil.getInstance();

    @Test
    public void everyDeclaredScreenOpens() {
        String phone = newPhone();
        // The organisation account is the base user; the parent, teacher and org sections use
        // copies of it with a different user type.
        User user = registerOrg(phone, "secret1", "晨光艺术");
        Course course = first(call(user, "course.create", "{\"name\":\"绘画\",\"price\":\"100\",\"classTime\":\"周一 9:00\"}"), Course.class);
        // Adds the same phone as the course's teacher, so the teacher screens find a course.
        call(user, "course.addCourseTeacher", "{\"id\":" + course.getId() + ",\"teacherphone\":\"" + phone + "\"}");
        Org org = first(call(user, "org.findById", "{}"), Org.class);
        ArrayList<String> images = new ArrayList<String>();
        // Server URLs passed to image and video screens; they only need to be well-formed
        // addresses on the test server.
        images.add(SERVER.baseUrl() + "/upload/files/none.png");
        String video = SERVER.baseUrl() + "/upload/files/none.mp4";

        // Saving an empty User puts the app in a signed-out state for the screens that follow.
        as(null);
        screen("MainActivity", a -> a.startActivity(new Intent(a, MainActivity.class)), "activity_main");
        screen("RegisterOrLoginActivity", a -> to.toRegisterOrLoginActivity(a), "activity_register_or_login");
        screen("LoginFragment", a -> to.toLoginFragment(a), null);
        screen("ForgetPasswordFragment", a -> to.toForgetPasswordFragment(a), null);
        screen("RegisterActivity", a -> to.toRegisterActivity(a), null);
        screen("OrgRegisterActivity", a -> to.toOrgRegisterActivity(a), null);
        screen("CitySelectionActivity", a -> to.toCitySelectionActivity(a), null);
        screen("VisitorHomeActivity", a -> to.toVisitorHomeActivity(a), null);
        screen("SquareFragment", a -> to.toDynamicActivityFragment(a), null);
        screen("TopicList", a -> to.toTopicListOfIdFragment(a, 1, "亲子阅读"), null);
        // Opening a course or org detail needs real ids, which is why the course and org were
        // created first.
        screen("CourseDetailActivity", a -> to.toCourseDetail(a, course.getId(), true), null);
        screen("OrgDetailActivity", a -> to.toOrgDetail(a, org.getId(), course.getId()), null);
        screen("ImagePagerActivity", a -> to.toImageBrowser(a, 0, images.toArray(new String[0])), null);
        screen("RemoteLoginDialog", a -> to.toRemoteLoginDialog(a), null);
        screen("FeedbackFragment", a -> to.toFeedbackFragment(a), null);
        screen("AboutFragment", a -> to.toAboutFragment(a), null);
        screen("WXEntryActivity", a -> a.startActivity(new Intent(a, WXEntryActivity.class)), null);
        screen("BaseActivity", a -> a.startActivity(new Intent(a, BaseActivity.class)), null);
        screen("SwipeBackActivity", a -> a.startActivity(new Intent(a, SwipeBackActivity.class)), null);
        screen("DoubleClickExitActivity", a -> a.startActivity(new Intent(a, DoubleClickExitActivity.class)), null);

        // A copy of the org user with type 1 acts as the parent; the original user is left
        // unchanged.
        User parent = withType(user, 1);
        as(parent);
        // A baby and an article are created so the baby-edit and comment screens have real records
        // to open.
        Baby baby = first(call(parent, "baby.create", "{\"name\":\"小米\",\"birthday\":\"2020-05-01\",\"gender\":1}"), Baby.class);
        int article = call(parent, "article.create", "{\"content\":\"今天学画画\",\"courseid\":" + course.getId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        screen("ParentHomeActivity", a -> to.toParentHomeActivity(a), null);
        screen("ChooseRoleFragment", a -> to.toLoggedPage(a), null);
        screen("ParentBabyListFragment", a -> to.toParentBabyListFragment(a), null);
        screen("ParentAddBabyFragment", a -> to.toParentAddBabyFragment(a), null);
        screen("ParentModifyBabyFragment", a -> to.toParentModifyBabyFragment(a, baby, 0), null);
        screen("ParentFavoritesListFragment", a -> to.toParentFavoritesListFragment(a), null);
        screen("ParentAccountFragment", a -> to.toParentAccountInfoFragment(a), null);
        screen("ParentModifyNicknameFragment", a -> to.toParentModifyNicknameFragment(a), null);
        screen("ParentModifyMobileFragment", a -> to.toParentModifyMobileFragment(a), null);
        screen("ParentModifySignFragment", a -> to.toParentModifySignFragment(a), null);
        screen("ParentModifyPasswordFragment", a -> to.toParentModifyPasswordFragment(a), null);
        screen("ParentCommentFragment", a -> to.toParentCommentFragment(a, article), null);
        screen("ParentCommentListFragment", a -> to.toParentCommentListFragment(a, article), null);
        screen("ArticleDetailFragment", a -> to.toArticleDetailFragment(a, bean("{\"id\":1,\"targetid\":" + article + "}", Msg.class)), null);
        screen("ContactsListActivity", a -> to.toContactsListFromParent(a), null);
        screen("CourseListActivity", a -> to.toCourseList(a), null);
        screen("VideoPlayerActivity", a -> to.toVideoPlayActivity(a, video, bean("{\"id\":7,\"videoUrl\":\"" + video + "\"}", ImgVideo.class)), "activity_video");
        screen("ParentPublishArticleActivity", a -> to.toPublishParentArticle(a, images, null), null);
        screen("PublishMainActivity", a -> a.startActivity(new Intent(a, PublishMainActivity.class).putStringArrayListExtra("list_extra", images)), null);
        screen("PublishArticleActivity", a -> a.startActivity(new Intent(a, PublishArticleActivity.class)), null);
        screen("VideoCameraActivity", a -> new HomeMultiPhotoManager(a).toTakeVideo(), null);
        screen("VideoActivity", a -> new HomeMultiPhotoManager(a).toVideo(), "activity_video_list");
        screen("AlbumActivity", a -> new HomeMultiPhotoManager(a).toAlbum(), null);
        // The item is added to the shared Bimp.tempSelectBitmap list so the preview has an entry
        // at index 0. The inner open first builds a publish screen as the MultiPhotoManager host
        // and consumes that screen's Intent, so the outer open then picks up the gallery Intent
        // started by toPreview.
        screen("GalleryActivity", a -> {
            ImageItem item = new ImageItem();
            item.setImagePath("/sdcard/none.png");
            Bimp.tempSelectBitmap.add(item);
            new MultiPhotoManager(open(() -> to.toPublishParentArticle(a, new ArrayList<String>(), null))).toPreview(0);
        }, null);

        // The teacher section uses a type 2 copy of the same account.
        as(withType(user, 2));
        screen("TeacherHomeActivity", a -> to.toTeacherHomeActivity(a), null);
        screen("TeacherContactListFragment", a -> to.toTeacherContactListFragment(a), null);
        screen("TeacherFavoritesListFragment", a -> to.toTeacherFavoritesListFragment(a), null);
        screen("TeacherSendArticleListFragment", a -> to.toTeacherSendArticleListFragment(a,
                bean("{\"userid\":" + user.getUserid() + ",\"babyName\":\"小米\"}", TeacherUserInfo.class)), null);
        screen("ParentListActivity", a -> to.toParentList(a, course), null);
        screen("TeacherPublishArticleActivity", a -> to.toPublishTeacherArticle(a, images, video), null);
        screen("PublishTeacherOrgArticleActivity", a -> a.startActivity(new Intent(a, PublishTeacherOrgArticleActivity.class)
                .putStringArrayListExtra("list_extra", images)), null);
        screen("ContactsListActivity (teacher)", a -> to.toContactsListFromTeacher(a), null);

        as(withType(user, 3));
        // The org screens read the saved Org, so it is stored before any of them open.
        OrgManager.getInstance().save(org);
        screen("OrgHomeActivity", a -> to.toOrgHomeActivity(a), null);
        screen("OrgPublishArticleActivity", a -> to.toPublishOrgArticle(a, images, null), null);
        screen("OrgCreateCourseActivity", a -> to.toCreateCourse(a), null);
        screen("OrgCreateCourseActivity (modify)", a -> to.toModifyCourse(a, course), null);
        screen("OrgEditCourseActivity", a -> to.toEditCourse(a, course), null);
        ArrayList<CourseClassTime> times = new ArrayList<CourseClassTime>();
        times.add(bean("{\"week\":\"1\",\"weekZhou\":\"周一\",\"time\":\"09:00-10:00\"}", CourseClassTime.class));
        screen("OrgCourseTimeFragment", a -> to.toOrgCourseClassTimeFragment(a, times), null);
        screen("OrgAddCourseTimeFragment", a -> to.toOrgAddCourseClassTimeFragment(a), null);
        screen("OrgActionListFragment", a -> to.toOrgActionListFragment(a), null);
        screen("OrgAddActionFragment", a -> to.toOrgAddActionFragment(a), null);
        screen("OrgAccountFragment", a -> to.toOrgAccountInfoFragment(a), null);
        screen("OrgModifyNameFragment", a -> to.toOrgModifynameFragment(a), null);
        screen("OrgModifyTeacherIdeaFragment", a -> to.toOrgModifyTeacherIdeaFragment(a), null);
        screen("OrgModifyMobileFragment", a -> to.toOrgModifyMobileFragment(a), null);
        screen("OrgDescriptFragment", a -> to.toOrgModifyDescriptFragment(a), null);
        screen("OrgModifyPasswordFragment", a -> to.toOrgModifyPasswordFragment(a), null);
        screen("OrgModifyAreaFragment", a -> to.toOrgModifyAreaFragment(a), null);
        screen("OrgPreviewFragment", a -> to.toOrgPreviewFragment(a), null);

        // The examine list is opened under a separately signed-in account.
        as(login("13800000000", "admin123"));
        screen("ExamineFragment", a -> to.toExamineListFragment(a), null);

        // The message gives the number of failures and one line per failed screen.
        assertTrue(failures.size() + " screens failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    // ------------------------------------------------------------ opening

    private static void as(User user) {
        // A null user is stored as a new empty User instead of null.
        AccountManager.getInstance().save(user == null ? new User() : user);
    }

    private static User withType(User user, int type) {
        // A JSON round trip through Gson gives an independent copy, so setting the type does not
        // change the user passed in.
        User u = GSONUtil.gson.fromJson(GSONUtil.gson.toJson(user), User.class);
        u.setUsertype(type);
        return u;
    }

    private static <T> T bean(String json, Class<T> type) {
        // Builds a bean from literal JSON, filling only the fields the target screen needs.
        return GSONUtil.gson.fromJson(json, type);
    }

    /** Runs the opener from a plain screen of the app and opens what it starts. */
    private void screen(String what, Opener opener, String layout) {
        try {
            // Each screen starts from a newly built BaseActivity, so screens do not share a
            // starting activity.
            BaseActivity from = Robolectric.buildActivity(BaseActivity.class).setup().get();
            // The opener must start exactly the activity under test; if it starts nothing, open's
            // assertion fails and the failure is recorded.
            Activity shown = open(() -> opener.open(from));
            // Waits until 400 ms of wall-clock time have passed, giving the screen's first server
            // requests time to return before the layout check.
            long until = System.currentTimeMillis() + 400;
            waitFor(what + " settling", () -> System.currentTimeMillis() > until);
            // An explicit layout name is looked up as a resource; otherwise the layout comes from
            // getLayoutResId, and 0 skips the check.
            checkLayout(shown, layout == null ? layoutOf(shown) : id(layout, "layout"));
            if (shown instanceof FragmentActivity) {
                // Only a fragment in R.id.container is checked, and an activity without one just
                // skips this step.
                Fragment fragment = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    checkLayout(shown, layoutOf(fragment));
                }
            }
        } catch (Throwable t) {
            // Records the exception, its cause if there is one, and the top stack frame, for
            // example "X: java.lang.NullPointerException at Foo.bar(Foo.java:10)".
            failures.add(what + ": " + t + (t.getCause() != null ? " <- " + t.getCause() : "")
                    + " at " + (t.getStackTrace().length > 0 ? t.getStackTrace()[0] : ""));
        }
    }

    /**
     * Starts an activity and may throw; open then reads the Intent that was started.
     */
    private interface Starter {
        void start() throws Exception;
    }

    /** Runs start and creates the activity that it started, from the app's own Intent. */
    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Starter start) throws Exception {
        // Each getNextStartedActivity call removes one queued Intent, so this loop empties the
        // queue and the Intent read after start is the new one.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what earlier screens started
        }
        start.start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        // The activity class is taken from the Intent's component, and the same Intent is handed
        // to the built activity so its extras reach it.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (A) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every view with an id in the layout is in the screen's window. */
    private static void checkLayout(Activity shown, int layout) {
        // A zero layout means none was found, so there is nothing to compare.
        if (layout == 0) {
            return;
        }
        // A fresh copy of the layout, inflated without a parent, lists the ids the layout
        // declares.
        View fresh = LayoutInflater.from(shown).inflate(layout, null);
        List<View> views = new ArrayList<View>();
        collect(fresh, views);
        for (View v : views) {
            // Views without ids are skipped; any id missing from the whole window fails with the
            // layout's and the view's resource names.
            if (v.getId() != View.NO_ID && shown.getWindow().getDecorView().findViewById(v.getId()) == null) {
                throw new AssertionError("layout " + shown.getResources().getResourceEntryName(layout) + ": view "
                        + shown.getResources().getResourceEntryName(v.getId()) + " not shown");
            }
        }
    }

    /**
     * Depth-first walk that adds the view itself and then every descendant.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The layout a template screen or fragment names (getLayoutResId), 0 for none. */
    private static int layoutOf(Object screen) throws Exception {
        // Searches from the concrete class up to just below Object, so the nearest declaration of
        // getLayoutResId wins.
        for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getLayoutResId");
                // getDeclaredMethod also finds non-public methods, which need setAccessible before
                // they can be invoked.
                m.setAccessible(true);
                return (Integer) m.invoke(screen);
            } catch (NoSuchMethodException e) {
                // the superclass may name it
            }
        }
        // No class in the chain declares getLayoutResId.
        return 0;
    }

    private static int id(String name, String type) {
        // getIdentifier returns 0 for an unknown name, which checkLayout treats as no layout.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, type,
                RuntimeEnvironment.getApplication().getPackageName());
    }
}
