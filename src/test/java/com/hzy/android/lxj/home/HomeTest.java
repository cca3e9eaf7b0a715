package com.hzy.android.lxj.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.AbstractPagerTabActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the home tests: pages of a role home, list rows, the open list dialog, an org with a
 * course on the server, and the phone's media and contacts as a content provider.
 */
abstract class HomeTest extends AppTest {

    @Before
    public void clearMedia() {
        Media.rows.clear();
    }

    /** The view of the home's tab page. */
    static View page(Activity home, int index) {
        try {
            Field f = AbstractPagerTabActivity.class.getDeclaredField("tabFragments");
            f.setAccessible(true);
            return ((List<Fragment>) f.get(home)).get(index).getView();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    static <V extends View> V in(View root, String id) {
        V v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        assertNotNull("view " + id, v);
        return v;
    }

    /** The first ListView under root. */
    static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row view at an adapter position (after laying the list out). */
    static View row(ListView lv, int position) {
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 4000);
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** The texts of the views with the given id in the list's rows, top to bottom. */
    static List<String> texts(ListView lv, String id) {
        row(lv, 0);
        List<String> out = new ArrayList<String>();
        int res = lv.getResources().getIdentifier(id, "id", lv.getContext().getPackageName());
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(res);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Long-presses the row at position, as the list does. */
    static void longPress(ListView lv, int position) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, position), position, position);
    }

    /** Clicks a view of the dialog on top. */
    static void inDialog(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("a dialog", d != null && d.isShowing());
        in(d.getWindow().getDecorView(), id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the item at position in the list of the list dialog on top. */
    static void choose(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && list(d.getWindow().getDecorView()) != null) {
                lv = list(d.getWindow().getDecorView());
            }
        }
        assertNotNull("a list dialog", lv);
        lv.performItemClick(row(lv, position), position, position);
    }

    /** Hands the result of a finished screen back to the screen that started it for one. */
    static void returnTo(Activity caller, Activity done) {
        assertTrue(done.getClass().getSimpleName() + " finished", done.isFinishing());
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------ server

    /** An org approved by the admin, logged in. */
    static User newOrg() {
        return registerOrg(newPhone(), "secret1", "Sunny School");
    }

    /** A course of the org; returns its id. */
    static int newCourse(User org, String name) {
        return call(org, "course.create", "{\"name\":\"" + name + "\"}").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsInt();
    }

    /** A registered user added to the course as a parent, logged in as one. */
    static User parentIn(User org, int courseId, String baby) {
        String phone = newPhone();
        register(phone, "secret1");
        call(org, "course.addCourseUser", "{\"courseid\":" + courseId + ",\"parentPhone\":\"" + phone
                + "\",\"parentName\":\"P " + baby + "\",\"babyName\":\"" + baby + "\"}");
        return login(phone, "secret1");
    }

    /** A registered user made the course's teacher, logged in with the teacher role chosen. */
    static User teacherOf(User org, int courseId) {
        String phone = newPhone();
        register(phone, "secret1");
        call(org, "course.addCourseTeacher", "{\"id\":" + courseId + ",\"teacherphone\":\"" + phone
                + "\",\"teachername\":\"Wang\"}");
        User t = login(phone, "secret1");
        t.setUsertype(2);
        return t;
    }

    // ------------------------------------------------------------ the phone's media and contacts

    /** Answers queries on a content URI with the rows put for it, in the columns asked. */
    public static class Media extends ContentProvider {
        static final Map<Uri, List<Map<String, Object>>> rows = new HashMap<Uri, List<Map<String, Object>>>();

        static void put(Uri uri, Object... keysAndValues) {
            Map<String, Object> row = new HashMap<String, Object>();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                row.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            if (!rows.containsKey(uri)) {
                rows.put(uri, new ArrayList<Map<String, Object>>());
            }
            rows.get(uri).add(row);
        }

        static void register(String authority) {
            Robolectric.setupContentProvider(Media.class, authority);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            if (selection == null && rows.containsKey(uri)) {
                for (Map<String, Object> row : rows.get(uri)) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        values[i] = row.get(projection[i]);
                    }
                    c.addRow(values);
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
