package com.hzy.android.lxj.org;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.manager.DynamicManager;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Org screens: an organisation approved by the admin, its user stored and the app started at the
 * org home.
 */
abstract class OrgBase extends AppTest {

    static final String PWD = "secret1";

    @Before
    public void clearCaches() {
        DynamicManager.clear();
    }

    /** Stores the org user as logged in and starts the app, which opens the org home. */
    static OrgHomeActivity startAsOrg(String phone) {
        signIn(login(phone, PWD));
        Robolectric.buildActivity(MainActivity.class).setup();
        return next(OrgHomeActivity.class);
    }

    /** The app's logged-in user, to ask the server with its session. */
    static User me() {
        return AccountManager.getInstance().getUser();
    }

    static ListView list(Activity a) {
        MyListView list = view(a, "list_view");
        return list.getRefreshableView();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    static View dialogView(String id) {
        Dialog d = dialog();
        int res = d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName());
        View v = d.findViewById(res);
        assertTrue("dialog view " + id, v != null);
        return v;
    }

    static void dialogType(String id, String text) {
        ((android.widget.EditText) dialogView(id)).setText(text);
    }

    static void dialogClick(String id) {
        dialogView(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a row of the showing list dialog. */
    static void pickInDialog(int position) {
        ListView lv = (ListView) dialogView("list_view");
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** The shown list row that carries the text. */
    static View row(ListView lv, String text) {
        shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            lv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Long-presses the shown row that carries the text. */
    static void longPress(ListView lv, String text) {
        View row = row(lv, text);
        int position = lv.getFirstVisiblePosition() + lv.indexOfChild(row);
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, position, lv.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of one view id in the shown rows, top to bottom. */
    static String rows(ListView lv, String id) {
        shadowOf(lv).populateItems();
        StringBuilder b = new StringBuilder();
        int res = lv.getResources().getIdentifier(id, "id", lv.getContext().getPackageName());
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i).findViewById(res);
            if (v instanceof android.widget.TextView) {
                b.append(b.length() == 0 ? "" : ",").append(((android.widget.TextView) v).getText());
            }
        }
        return b.toString();
    }

    static <V extends View> V in(View parent, String id) {
        int res = parent.getResources().getIdentifier(id, "id", parent.getContext().getPackageName());
        V v = parent.findViewById(res);
        assertTrue("view " + id, v != null);
        return v;
    }

    /** The org's courses as the server lists them (JSON), newest first. */
    static String courses() {
        return call(me(), "course.findByOrg", "{\"orgId\":" + me().getOrganizationId() + "}").toString();
    }

    static View withText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("view with text " + text, !found.isEmpty());
        return found.get(0);
    }

    /** The intent of the next activity the app started (another app's, or not yet opened). */
    static Intent nextStarted() {
        Intent[] i = new Intent[1];
        waitFor("a started activity", () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    /** The child has finished; its result goes back to the parent that started it. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Another app answers the intent the activity started, with RESULT_OK. */
    static void answer(Activity from, Intent started, Intent data) {
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, data);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps a row of a wheel. */
    static void tapWheel(Activity a, String id, int position) {
        ListView rows = (ListView) ((android.view.ViewGroup) view(a, id)).getChildAt(0);
        rows.performItemClick(null, position, position);
    }

    /** The view of the activity's fragment of that class. */
    static View fragmentView(android.support.v4.app.FragmentActivity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks 拍照 in the photo dialog; the camera app, then the crop app, write real images. */
    static void takePhoto(Activity a) {
        pickInDialog(0);
        for (int request = 0; request < 2; request++) {
            Intent app = nextStarted();
            writeImage(((Uri) app.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            answer(a, app, null);
        }
    }

    /** The phone's contacts hold one person. */
    static void phoneContacts(String name, String number) {
        MatrixCursor m = new MatrixCursor(new String[]{"display_name", "data1"});
        m.addRow(new Object[]{name, number});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
                    @Override
                    public boolean moveToNext() {
                        return m.moveToNext();
                    }

                    @Override
                    public String getString(int column) {
                        return m.getString(column);
                    }

                    @Override
                    public void close() {
                        m.close();
                    }
                });
    }

    /** A real small PNG at the path. */
    static void writeImage(String path) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
