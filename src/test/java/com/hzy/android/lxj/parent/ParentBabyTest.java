/*
 * Checks a parent's baby list, reached through the More tab: deleting a baby by long press, adding
 * babies with and without optional fields, and renaming. Each test starts from openBabies, which
 * registers and signs in a fresh parent, creates two babies on the server and opens the list
 * screen. Each action is checked twice: once in the list rows and once in what the server returns
 * from baby.getByUser. Adding or editing opens a second SimpleFragmentTitleActivity, and
 * returnResult carries its outcome back to the list.
 */
package com.hzy.android.lxj.parent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.teacher.Classroom;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static com.hzy.android.lxj.teacher.Classroom.fetch;
import static com.hzy.android.lxj.teacher.Classroom.list;
import static com.hzy.android.lxj.teacher.Classroom.photoRequest;
import static com.hzy.android.lxj.teacher.Classroom.pickInDialog;
import static com.hzy.android.lxj.teacher.Classroom.returnResult;
import static com.hzy.android.lxj.teacher.Classroom.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The parent's babies, from the More tab.
 */
public class ParentBabyTest extends AppTest {

    /**
     * Set by openBabies and read by serverBabies, so serverBabies can only be called after
     * openBabies in the same test.
     */
    private User parent;

    /** A parent with babies Amy and Ben on the server, at the baby list from the More tab. */
    private SimpleFragmentTitleActivity openBabies() {
        String phone = newPhone();
        register(phone, "secret1");
        parent = signIn(login(phone, "secret1"));
        // Amy is created before Ben, and the tests expect that order in both the list rows and
        // serverBabies, with new babies after them.
        call(parent, "baby.create", "{\"name\":\"Amy\",\"gender\":0,\"birthday\":\"2019-03-01 00:00:00\"}");
        call(parent, "baby.create", "{\"name\":\"Ben\",\"gender\":1,\"birthday\":\"2020-07-09 00:00:00\"}");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_more");
        click(home, "tv_baby");
        SimpleFragmentTitleActivity babies = next(SimpleFragmentTitleActivity.class);
        // The counts used in this class (above 3 with two babies, exactly 3 after one is deleted)
        // put the first baby at adapter position 1, the second at 2 and a newly added one at 3.
        waitFor("the babies", () -> list(babies.getWindow().getDecorView()).getAdapter().getCount() > 3);
        return babies;
    }

    private JsonArray serverBabies() {
        // Asks the server again on every call, so each call sees changes made since the previous
        // one.
        return call(parent, "baby.getByUser", "{}").getAsJsonArray();
    }

    @Test
    public void longPressDeletesThePressedBaby() {
        SimpleFragmentTitleActivity babies = openBabies();
        // The list is read from the activity's window rather than kept from openBabies, so the
        // tests work on the view that is on screen.
        ListView rows = list(babies.getWindow().getDecorView());
        // a finger held on Amy's row past the long-press time opens only the delete dialog
        View amy = rows.getChildAt(1 - rows.getFirstVisiblePosition());
        // A child's left and top are relative to the list, so these are the row's centre in the
        // list's own coordinates, which is where dispatchTouchEvent expects them.
        float x = amy.getLeft() + amy.getWidth() / 2f, y = amy.getTop() + amy.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the main looper for three long-press timeouts lets the long-press check fire
        // while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 3));
        rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // With no activity started, the release did not count as a tap that would open the edit
        // screen.
        assertNull(shadowOf(babies).getNextStartedActivity());
        pickInDialog(0);
        // Deleting Amy leaves one baby, so the count drops from above 3 to exactly 3 and Ben moves
        // up to position 1.
        waitFor("the deletion", () -> rows.getAdapter().getCount() == 3);
        assertEquals("Ben", Classroom.text(row(rows, 1), "tv_name"));
        assertEquals(1, serverBabies().size());
        assertEquals("Ben", serverBabies().get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void addABabyWithPhotoNameBirthdayAndGender() throws Exception {
        SimpleFragmentTitleActivity babies = openBabies();
        click(babies, "iv_nav_right");
        SimpleFragmentTitleActivity add = next(SimpleFragmentTitleActivity.class);
        click(add, "iv_nav_right");
        // Saving with an empty name only shows this toast, and the add screen stays open.
        assertEquals("请输入宝宝姓名", toast());
        assertFalse(add.isFinishing());

        type(add, "edt_name", "Cleo");
        click(add, "ly_birthday");
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2021, 4, 6) is 6 May and is stored as "2021-05-06
        // 00:00:00".
        date.updateDate(2021, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((RadioButton) view(add, "rb_female")).setChecked(true);
        click(add, "ly_profile");
        pickInDialog(0);
        // Answers the capture request and then the crop request with RESULT_OK and no data, so the
        // screen has to take the picture from its own output location.
        shadowOf(add).receiveResult(photoRequest(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        shadowOf(add).receiveResult(photoRequest("com.android.camera.action.CROP"), Activity.RESULT_OK, null);
        // These bytes are read before saving and must match what the server later serves for the
        // baby's head field.
        byte[] photo = Files.readAllBytes(Paths.get(PhotoManager.outputUri.getPath()));
        click(add, "iv_nav_right");
        returnResult(add, babies);

        ListView rows = list(babies.getWindow().getDecorView());
        assertEquals("Cleo", Classroom.text(row(rows, 3), "tv_name"));
        // Index 2 is the third baby, after Amy and Ben.
        JsonObject cleo = serverBabies().get(2).getAsJsonObject();
        assertEquals("Cleo", cleo.get("name").getAsString());
        assertEquals("2021-05-06 00:00:00", cleo.get("birthday").getAsString());
        assertEquals(0, cleo.get("gender").getAsInt());
        assertArrayEquals(photo, fetch(cleo.get("head").getAsString()));
    }

    @Test
    public void aBabyWithOnlyANameIsAddedAndOpens() {
        SimpleFragmentTitleActivity babies = openBabies();
        click(babies, "iv_nav_right");
        SimpleFragmentTitleActivity add = next(SimpleFragmentTitleActivity.class);
        type(add, "edt_name", "Dora");
        click(add, "iv_nav_right");
        returnResult(add, babies);

        ListView rows = list(babies.getWindow().getDecorView());
        assertEquals("Dora", Classroom.text(row(rows, 3), "tv_name"));
        // With no birthday entered, the row shows an empty birthday text.
        assertEquals("", Classroom.text(row(rows, 3), "tv_birthday"));
        JsonObject dora = serverBabies().get(2).getAsJsonObject();
        assertEquals("Dora", dora.get("name").getAsString());
        // Passes when the birthday field is missing or is JSON null.
        assertFalse(dora.has("birthday") && !dora.get("birthday").isJsonNull());

        // Tapping the added row opens the edit screen, which must also show the empty birthday.
        rows.performItemClick(row(rows, 3), 3, 3);
        SimpleFragmentTitleActivity edit = next(SimpleFragmentTitleActivity.class);
        assertEquals("Dora", text(edit, "edt_name"));
        assertEquals("", text(edit, "tv_birthday"));
        type(edit, "edt_name", "Dorothy");
        click(edit, "iv_nav_right");
        returnResult(edit, babies);
        assertEquals("Dorothy", serverBabies().get(2).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void editABaby() {
        SimpleFragmentTitleActivity babies = openBabies();
        ListView rows = list(babies.getWindow().getDecorView());
        // Position 2 is Ben, and on the server he is index 1.
        rows.performItemClick(row(rows, 2), 2, 2);
        SimpleFragmentTitleActivity edit = next(SimpleFragmentTitleActivity.class);
        assertEquals("Ben", text(edit, "edt_name"));
        type(edit, "edt_name", "Benny");
        click(edit, "iv_nav_right");
        returnResult(edit, babies);
        assertEquals("Benny", Classroom.text(row(rows, 2), "tv_name"));
        assertEquals("Benny", serverBabies().get(1).getAsJsonObject().get("name").getAsString());
    }
}
