/*
 * Exercises the More tab, page 3, of the role homes. parentMoreTab signs in a course teacher with
 * usertype set to 1. It then walks through the update check, feedback, cache clearing, about and
 * role choice, checking toasts, the stored feedback text, deleted files and opened screens.
 * teacherAndOrgHeaders checks the header name shown for a teacher and for an org.
 */
package com.hzy.android.lxj.home;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The More tab: account header, switch role, update check, feedback, clear cache, about.
 */
public class MoreTest extends HomeTest {

    /**
     * Creates an empty file, making any missing parent directories. The assert fails if the file
     * already exists, so each name must be new within a test.
     */
    static File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        assertTrue(f.createNewFile());
        return f;
    }

    @Test
    public void parentMoreTab() throws Exception {
        User school = newOrg();
        // teacherOf sets usertype 2. Setting it to 1 gives a user who teaches a course but enters
        // the parent home.
        User parent = teacherOf(school, newCourse(school, "Art"));
        parent.setUsertype(1);
        signIn(parent);
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_more");
        View more = page(home, 3);
        assertEquals(parent.getNickname(), ((TextView) in(more, "tv_nick_name")).getText().toString());

        in(more, "ly_update").performClick();
        assertEquals("已是最新版本", toast());

        in(more, "tv_feedback").performClick();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(feedback).getView()).setText("请多发些课堂照片");
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("反馈已发送", toast());
        // The sent text must be stored under KEY_SENT in FeedbackAgent's preferences. The default
        // "" stands for nothing sent.
        assertEquals("请多发些课堂照片", home.getSharedPreferences(FeedbackAgent.PREFERENCE_NAME, 0)
                .getString(FeedbackAgent.KEY_SENT, ""));

        // External storage is mounted first, so the cache dir and the storage directory below can
        // be written to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cached = file(home.getExternalCacheDir(), "img/a.jpg");
        // This file lies outside the app cache, under qxj/video on external storage. Clearing the
        // cache must delete it too.
        File video = file(new File(Environment.getExternalStorageDirectory(), "qxj/video"), "v.mp4");
        in(more, "ly_clear_cache").performClick();
        // The toast is awaited before the files are checked, so their deletion is checked only
        // once clearing has reported success.
        waitFor("the cleared toast", () -> "缓存清除成功".equals(toast()));
        assertFalse(cached.exists());
        assertFalse(video.exists());

        in(more, "tv_about").performClick();
        SimpleFragmentTitleActivity about = next(SimpleFragmentTitleActivity.class);
        assertEquals("版本：V1.0", text(about, "about_version"));

        in(more, "choose_role").performClick();
        SimpleFragmentTitleActivity roles = next(SimpleFragmentTitleActivity.class);
        assertEquals(roles.getString(R.string.title_choose_role), text(roles, "tv_head_title"));
    }

    @Test
    public void teacherAndOrgHeaders() {
        User school = newOrg();
        User teacher = signIn(teacherOf(school, newCourse(school, "Art")));
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        // The teacher header shows the nickname followed by a fixed suffix.
        assertEquals(teacher.getNickname() + "老师", ((TextView) in(page(home, 3), "tv_nick_name")).getText().toString());
        // The teacher home is finished before the sign-in as the org below.
        home.finish();

        signIn(school);
        Robolectric.buildActivity(MainActivity.class).setup();
        OrgHomeActivity org = next(OrgHomeActivity.class);
        View more = page(org, 3);
        // The org header shows the name given in newOrg, not a nickname.
        assertEquals("Sunny School", ((TextView) in(more, "tv_nick_name")).getText().toString());
        assertEquals(View.VISIBLE, in(more, "choose_role").getVisibility());
    }
}
