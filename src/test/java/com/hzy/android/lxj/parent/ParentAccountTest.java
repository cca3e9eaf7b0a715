/*
 * Drives a parent's account page, reached from the parent home's More tab. openAccount registers
 * and signs in a new parent, opens the page, and stores the phone, user and home in fields that
 * serverUser and the tests read, so it runs first. Each change is made through the page's rows or
 * their edit screens, then read back with user.getUserByid. The password test repeats the change
 * for Classroom's teacher and org.
 */
package com.hzy.android.lxj.parent;

import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.common.manager.PhotoManager;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.teacher.Classroom;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.selrelio.plistview.city.manager.CityManager;
import com.selrelio.plistview.city.ui.CitySelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.hzy.android.lxj.teacher.Classroom.fetch;
import static com.hzy.android.lxj.teacher.Classroom.photoRequest;
import static com.hzy.android.lxj.teacher.Classroom.pickInDialog;
import static com.hzy.android.lxj.teacher.Classroom.returnResult;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account page from the More tab and its edit screens.
 */
public class ParentAccountTest extends AppTest {

    /**
     * Set by openAccount.
     */
    private String phone;
    private User parent;
    private ParentHomeActivity home;

    /** A new parent, signed in, at the account page from the More tab. */
    private SimpleFragmentTitleActivity openAccount() {
        phone = newPhone();
        register(phone, "secret1");
        parent = signIn(login(phone, "secret1"));
        home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        return account(home);
    }

    /**
     * Used for the parent, teacher and org homes alike, through the same More tab and account row.
     */
    private static SimpleFragmentTitleActivity account(Activity home) {
        click(home, "tab_more");
        click(home, "ly_more_account");
        return next(SimpleFragmentTitleActivity.class);
    }

    /**
     * The signed-in parent's record as the server holds it, taken as the first element of
     * user.getUserByid's array.
     */
    private JsonObject serverUser() {
        return call(parent, "user.getUserByid", "{}").getAsJsonArray().get(0).getAsJsonObject();
    }

    @Test
    public void avatarGenderAndArea() throws Exception {
        SimpleFragmentTitleActivity account = openAccount();
        // with no storage folder for the photo (a file stands in its way), no camera opens
        File folder = new File(Environment.getExternalStorageDirectory(), "qxj");
        // createNewFile must succeed, so the blocking file is known to be new. It is deleted
        // afterwards so the second attempt can go through.
        assertTrue(folder.createNewFile());
        click(account, "ly_profile");
        pickInDialog(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(folder.delete());

        click(account, "ly_profile");
        pickInDialog(0);
        // The capture result comes first and then the crop result, and both carry no data. The
        // photo is read from PhotoManager.outputUri.
        shadowOf(account).receiveResult(photoRequest(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
        shadowOf(account).receiveResult(photoRequest("com.android.camera.action.CROP"), Activity.RESULT_OK, null);
        byte[] photo = Files.readAllBytes(Paths.get(PhotoManager.outputUri.getPath()));
        waitFor("the new head", () -> serverUser().has("head"));
        // The bytes at the output URI must equal what the server serves at the new head URL.
        assertArrayEquals(photo, fetch(serverUser().get("head").getAsString()));

        click(account, "ly_gender");
        // Choice 1 shows as 妈妈 and is stored as gender 0.
        pickInDialog(1);
        waitFor("the gender", () -> "妈妈".equals(text(account, "gender")));
        assertEquals(0, serverUser().get("gender").getAsInt());

        CityManager.getInstance().initCityListData();
        // The city table is polled until it reports ready, and only then is the picker opened.
        waitFor("the city table", () -> CityManager.getInstance().prepareForShowCityList());
        click(account, "ly_area");
        CitySelectionActivity picker = next(CitySelectionActivity.class);
        ListView cities = view(picker, "lv_city");
        // The first city, then the first entry in each of the two dialogs that follow, give
        // 北京-朝阳区-望京. The server keeps only the last part as smallAreaName.
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        pickInDialog(0);
        pickInDialog(0);
        returnResult(picker, account);
        waitFor("the area", () -> "北京-朝阳区-望京".equals(text(account, "area")));
        assertEquals("望京", serverUser().get("smallAreaName").getAsString());
    }

    /** Opens an edit screen from the account page, saves the text and returns to the page. */
    private static void edit(Activity account, String row, String value) {
        click(account, row);
        SimpleFragmentTitleActivity screen = next(SimpleFragmentTitleActivity.class);
        type(screen, "edit_modify", value);
        click(screen, "iv_nav_right2");
        returnResult(screen, account);
    }

    @Test
    public void nicknameMobileAndSign() {
        SimpleFragmentTitleActivity account = openAccount();
        click(account, "ly_nickname");
        SimpleFragmentTitleActivity nickname = next(SimpleFragmentTitleActivity.class);
        // The nickname screen opens holding the phone number of the new account.
        assertEquals(phone, text(nickname, "edit_modify"));
        // A single space is refused with a toast, and the screen stays open.
        type(nickname, "edit_modify", " ");
        click(nickname, "iv_nav_right2");
        assertEquals("请输入昵称", toast());
        assertFalse(nickname.isFinishing());
        type(nickname, "edit_modify", "Mum Li");
        click(nickname, "iv_nav_right2");
        returnResult(nickname, account);
        String mobile = newPhone();
        edit(account, "ly_mobile", mobile);
        edit(account, "ly_sign", "Reading every night");

        assertEquals("Mum Li", text(account, "nickname"));
        assertEquals(mobile, text(account, "mobile"));
        assertEquals("Reading every night", text(account, "sign"));
        JsonObject user = serverUser();
        assertEquals("Mum Li", user.get("nickname").getAsString());
        assertEquals(mobile, user.get("mobile").getAsString());
        assertEquals("Reading every night", user.get("sign").getAsString());
        click(account, "iv_nav_left");
        returnResult(account, home);
        // Tab 3 of the parent home shows the new nickname after the account page returns.
        assertEquals("Mum Li", Classroom.text(Classroom.tab(home, 3).getView(), "tv_nick_name"));
    }

    /** Changes the password on the account page's password screen; the rules first when asked. */
    private static void changePassword(Activity account, String old, String now, boolean rules) {
        click(account, "ly_password");
        SimpleFragmentTitleActivity screen = next(SimpleFragmentTitleActivity.class);
        type(screen, "edt_password", old);
        type(screen, "edt_new_password", now);
        if (rules) {
            type(screen, "edt_new_password2", now + "x");
            click(screen, "btn_submit");
            assertEquals("两次输入的新密码不一致", toast());
            type(screen, "edt_password", old + "x");
            type(screen, "edt_new_password2", now);
            click(screen, "btn_submit");
            waitFor("the server's answer", () -> "原密码错误".equals(toast()));
            assertFalse(screen.isFinishing());
            type(screen, "edt_password", old);
        }
        type(screen, "edt_new_password2", now);
        click(screen, "btn_submit");
        returnResult(screen, account);
    }

    @Test
    public void changePasswordAsParentTeacherAndOrg() {
        changePassword(openAccount(), "secret1", "newpass1", true);
        // Signing in with the new password checks that the server took it.
        login(phone, "newpass1");

        // Classroom.open supplies a teacher and an org, both signed in here with secret1.
        Classroom c = Classroom.open();
        signIn(c.teacher);
        changePassword(account(Robolectric.buildActivity(TeacherHomeActivity.class).setup().get()), "secret1", "newpass2", false);
        login(c.teacher.getUsername(), "newpass2");

        signIn(c.org);
        // Started with the org signed in, MainActivity leads on to the org home, which next takes.
        Robolectric.buildActivity(MainActivity.class).setup();
        changePassword(account(next(OrgHomeActivity.class)), "secret1", "newpass3", false);
        login(c.org.getUsername(), "newpass3");
    }
}
