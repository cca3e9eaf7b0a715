/*
 * Checks the org home's course list against courses made directly on the server. One test signs in
 * through the welcome, login and role screens, then expands a course to its added parent and dials
 * that parent. The other deletes a course by long press and checks that it is gone from both the
 * list and the server. Two courses give the adapter 4 items and one gives 3.
 */
package com.hzy.android.lxj.org;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The org's course list on the home's first tab; a course expanded to its parents, one
 * called; a course deleted by a long press.
 */
public class OrgCourseListTest extends OrgBase {

    @Test
    public void loggedInOrgSeesCoursesExpandsOneAndDialsAParent() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "小提琴学堂");
        int course = call(org, "course.create", "{\"name\":\"小提琴初级\"}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        call(org, "course.create", "{\"name\":\"大提琴\"}");
        call(org, "course.addCourseUser", "{\"courseid\":" + course + ",\"babyName\":\"小明\",\"parentName\":\"王芳\",\"parentPhone\":\"13912345678\"}");

        // Sign-in goes through the real screens: the login form, then the role picker, where
        // tv_org leads to the org home.
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        withText(welcome, "登录").performClick();
        SimpleFragmentTitleActivity login = next(SimpleFragmentTitleActivity.class);
        type(login, "edt_username", phone);
        type(login, "edt_password", PWD);
        click(login, "btn_login");
        SimpleFragmentTitleActivity roles = next(SimpleFragmentTitleActivity.class);
        click(roles, "tv_org");
        OrgHomeActivity home = next(OrgHomeActivity.class);

        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        View row = row(lv, "小提琴初级");
        row(lv, "大提琴");
        LinearLayout more = in(row, "list_item_more_layout");
        assertEquals(View.GONE, more.getVisibility());
        // Tapping the title turns the row's parent section from GONE to VISIBLE. The row is looked
        // up again so the check reads the view the list now shows.
        in(row, "list_item_title").performClick();
        row = row(lv, "小提琴初级");
        more = in(row, "list_item_more_layout");
        assertEquals(View.VISIBLE, more.getVisibility());
        // One parent was added with course.addCourseUser, so the section holds one child.
        assertEquals(1, more.getChildCount());
        assertEquals("小明", ((TextView) in(more, "baby_name")).getText().toString());
        TextView dial = in(more, "parent_phone");
        assertEquals("13912345678", dial.getText().toString());
        // The phone number opens the dialer with a tel: URI rather than placing a call.
        dial.performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void longPressDeletesCourseFromListAndServer() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "舞蹈学校");
        call(org, "course.create", "{\"name\":\"芭蕾\"}");
        call(org, "course.create", "{\"name\":\"街舞\"}");
        OrgHomeActivity home = startAsOrg(phone);
        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);

        // A long press on the title asks for confirmation, and the delete goes out after the
        // confirm button.
        in(row(lv, "芭蕾"), "list_item_title").performLongClick();
        dialogView("tv_confirm_dialog").performClick();
        // The 4 items drop to 3 as the course leaves the list. The server must then lack 芭蕾 but
        // keep 街舞.
        waitFor("the course gone", () -> lv.getAdapter().getCount() == 3);
        row(lv, "街舞");
        assertFalse(courses().contains("芭蕾"));
        assertTrue(courses().contains("街舞"));
    }
}
