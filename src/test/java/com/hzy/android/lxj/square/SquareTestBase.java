package com.hzy.android.lxj.square;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Square screens: the visitor's way in, a user's gestures on the pull-to-refresh lists, and the
 * notes, orgs and courses made on the server beforehand.
 */
abstract class SquareTestBase extends AppTest {

    static final String PWD = "secret1";

    /** The welcome screen's "look around first" entry, as a visitor taps it. */
    static VisitorHomeActivity openAsVisitor() {
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<View>();
        welcome.getWindow().getDecorView().findViewsWithText(found, "先随便看看", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        found.get(0).performClick();
        return next(VisitorHomeActivity.class);
    }

    /** The beans a list holds, in order. */
    @SuppressWarnings("unchecked")
    static <T> List<T> items(MyListView list) {
        List<T> out = new ArrayList<T>();
        Adapter a = list.getRefreshableView().getAdapter();
        if (a instanceof HeaderViewListAdapter) {
            a = ((HeaderViewListAdapter) a).getWrappedAdapter();
        }
        for (int i = 0; a != null && i < a.getCount(); i++) {
            out.add((T) a.getItem(i));
        }
        return out;
    }

    static List<Integer> ids(List<Article> articles) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Article a : articles) {
            ids.add(a.getArticlePublishId());
        }
        return ids;
    }

    /** The shown row of list position p (0 is the list's loading header), scrolled into view. */
    static View row(MyListView list, int p) {
        ListView lv = list.getRefreshableView();
        lv.setSelection(p);
        shadowOf(Looper.getMainLooper()).idle();
        return lv.getChildAt(p - lv.getFirstVisiblePosition());
    }

    /** The shown row of the article with this id, once the list holds it. */
    static View articleRow(MyListView list, int id) {
        ListView lv = list.getRefreshableView();
        waitFor("the row of article " + id, () -> ids(items(list)).contains(id));
        for (int p = 0; p < lv.getCount(); p++) {
            Object item = lv.getAdapter().getItem(p);
            if (item instanceof Article && ((Article) item).getArticlePublishId() == id) {
                return row(list, p);
            }
        }
        fail("no row of article " + id);
        return null;
    }

    static <V extends View> V in(View row, String id) {
        return row.findViewById(row.getResources().getIdentifier(id, "id", row.getContext().getPackageName()));
    }

    /** The list under a container view of the screen (e.g. the find tab's find_container). */
    static MyListView listIn(Activity a, String containerId) {
        View container = view(a, containerId);
        return container.findViewById(a.getResources().getIdentifier("list_view", "id", a.getPackageName()));
    }

    /** The growth record (home tab 0) of a parent's home, the parent logged in. */
    static MyListView growthList(User parent) {
        signIn(parent);
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        int pager = home.getResources().getIdentifier("pager", "id", home.getPackageName());
        Fragment growth = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":0");
        return growth.getView().findViewById(R.id.list_view);
    }

    /** Drags the list down from its top and lets go, as a user pulls to refresh. */
    static void pullDown(MyListView list) {
        list.getRefreshableView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1010; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1010, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the list up until its last row shows, as a user scrolls to the end. */
    static void scrollToEnd(MyListView list) {
        ListView lv = list.getRefreshableView();
        for (int i = 0; i < 50 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            long t = SystemClock.uptimeMillis();
            float x = lv.getWidth() / 2f;
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
            for (int y = 380; y >= 20; y -= 20) {
                lv.dispatchTouchEvent(MotionEvent.obtain(t, t + (400 - y), MotionEvent.ACTION_MOVE, x, y, 0));
            }
            lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 20, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static int idOf(JsonElement reply) {
        return (reply.isJsonArray() ? reply.getAsJsonArray().get(0) : reply).getAsJsonObject().get("id").getAsInt();
    }

    /** A note as the app's publish screen sends it (roleid, content, imgs, courseid, ...); returns its id. */
    static int note(User by, String paramJson) {
        return idOf(call(by, "article.create", paramJson));
    }

    /** Posts a note to the public square, as the note's share button does. */
    static int toSquare(User by, int articleId) {
        call(by, "article.publishArticle", "{\"articleId\":" + articleId + "}");
        return articleId;
    }

    /** A parent's note on the square. */
    static int squareNote(User parent, String content) {
        return toSquare(parent, note(parent, "{\"roleid\":1,\"content\":\"" + content + "\"}"));
    }

    /** A registered parent, logged in on the server. */
    static User newParent() {
        String phone = newPhone();
        register(phone, PWD);
        return login(phone, PWD);
    }

    /** An approved org with a published course and, on the square, the org's note about it. */
    static class OrgCourse {
        final String phone = newPhone();
        final User org = registerOrg(phone, PWD, "阳光艺术");
        final int course;
        final int article;

        OrgCourse(String imgs) {
            course = idOf(call(org, "course.create", "{\"name\":\"少儿美术\",\"courseintroduce\":\"用色彩认识世界\","
                    + "\"price\":\"1200\",\"publishstatus\":1,\"imgs\":\"" + imgs + "\",\"classTime\":\"周六,09:00-10:30;"
                    + "周日,14:00-15:30\",\"forAge\":\"4-6岁\",\"courseTypeName\":\"小班\",\"classNumber\":\"12\"}"));
            article = toSquare(org, note(org, "{\"roleid\":3,\"content\":\"今天的课画了向日葵\",\"courseid\":" + course + "}"));
        }
    }

    /** Stores a file on the stand-in as the app's upload does; returns its URL. */
    static String upload(String fileName, byte[] data) throws Exception {
        String boundary = "----sq" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/upload/uploadImage.do").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                    + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return com.google.gson.JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject()
                    .getAsJsonObject("response").get("url").getAsString();
        }
    }
}
