package com.hzy.android.lxj.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course made on the server as the app's users make it: an approved org creates a daily course,
 * makes a registered user its teacher by phone and adds students; plus a few screen helpers.
 */
public class Classroom extends AppTest {

    public User org;
    public User teacher;
    public int courseId;

    public static Classroom open() {
        Classroom c = new Classroom();
        c.org = registerOrg(newPhone(), "secret1", "Sunny School");
        c.courseId = first(call(c.org, "course.create", "{\"name\":\"Drawing\",\"classTime\":\"周一至周日,09:00-10:00\","
                + "\"publishstatus\":1}"), JsonObject.class).get("id").getAsInt();
        String teacherPhone = newPhone();
        register(teacherPhone, "secret1");
        call(c.org, "course.addCourseTeacher", "{\"id\":" + c.courseId + ",\"teacherphone\":\"" + teacherPhone
                + "\",\"teachername\":\"Ms Wang\"}");
        c.teacher = login(teacherPhone, "secret1");
        c.teacher.setUsertype(2);
        return c;
    }

    /** Adds a student with its parent's phone; returns the course-user id. */
    public int addStudent(String parentPhone, String babyName) {
        return first(call(org, "course.addCourseUser", "{\"courseid\":" + courseId + ",\"parentPhone\":\"" + parentPhone
                + "\",\"parentName\":\"Parent " + babyName + "\",\"babyName\":\"" + babyName + "\"}"), JsonObject.class)
                .get("id").getAsInt();
    }

    /** The teacher sends a note to one student's parent; returns the article id. */
    public int sendNote(int courseUserId, String content) {
        return first(call(teacher, "article.create", "{\"content\":\"" + content + "\",\"courseid\":" + courseId
                + ",\"userList\":[{\"id\":" + courseUserId + "}]}"), JsonObject.class).get("id").getAsInt();
    }

    // ------------------------------------------------------------ screens

    /** A home tab's fragment, as the pager's FragmentPagerAdapter tags it. */
    public static Fragment tab(FragmentActivity home, int index) {
        int pager = home.getResources().getIdentifier("pager", "id", home.getPackageName());
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + index);
    }

    /** The inner list of the pull-to-refresh list_view under a screen part. */
    public static ListView list(View root) {
        return Classroom.<MyListView>in(root, "list_view").mRefreshableView;
    }

    /** The row the list shows at a position (its headers included), as the list would build it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The view with that id name under a screen part or row. */
    public static <V extends View> V in(View root, String id) {
        return root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
    }

    public static String text(View root, String id) {
        return Classroom.<TextView>in(root, id).getText().toString();
    }

    /** Waits for a screen to finish and hands its result to the screen that started it. */
    public static void returnResult(Activity screen, Activity caller) {
        waitFor("the screen to finish", screen::isFinishing);
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Waits for a list dialog (action sheet, area list) to show that row, and taps it. */
    public static void pickInDialog(int position) {
        ListView[] rows = new ListView[1];
        waitFor("a list dialog", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            rows[0] = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(dialog.getContext()
                    .getResources().getIdentifier("list_view", "id", dialog.getContext().getPackageName()));
            return rows[0] != null && rows[0].getAdapter() != null && rows[0].getAdapter().getCount() > position;
        });
        rows[0].performItemClick(rows[0].getAdapter().getView(position, null, rows[0]), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the app to start a screen of another app for a result (camera, album, crop), and
     * writes a small real PNG where the app will read it (PhotoManager.outputUri); returns the
     * intent, to answer it with receiveResult.
     */
    public static Intent photoRequest(String action) throws IOException {
        Intent[] out = new Intent[1];
        waitFor(action, () -> (out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(action, out[0].getAction());
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 2, 0xff8800);
        File file = new File(PhotoManager.outputUri.getPath());
        assertTrue(ImageIO.write(image, "png", file));
        return out[0];
    }

    /** The bytes the server serves at a URL (e.g. an uploaded photo). */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
