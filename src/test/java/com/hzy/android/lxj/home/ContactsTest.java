/*
 * Checks that the course editor can fill both teacher and parent from the phone's contacts.
 * HomeTest.Media, registered under the contacts authority, serves two Phone rows. The test opens
 * the editor from the org home's first tab, picks a row in ContactsListActivity, and hands the
 * picker's result back with returnTo each time.
 */
package com.hzy.android.lxj.home;

import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.ContactsListActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgEditCourseActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Picking a phone contact for a course's teacher (request 35) or a parent (request 36).
 */
public class ContactsTest extends HomeTest {

    @Test
    public void pickTeacherAndParentFromContacts() {
        User school = signIn(newOrg());
        newCourse(school, "Chess");
        // This must happen before the picker queries. Media answers Phone.CONTENT_URI with the
        // rows put below, in put order.
        Media.register("com.android.contacts");
        Media.put(Phone.CONTENT_URI, Phone.DISPLAY_NAME, "Li Mum", Phone.NUMBER, "13787654321");
        Media.put(Phone.CONTENT_URI, Phone.DISPLAY_NAME, "Zhou", Phone.NUMBER, "13712345678");
        OrgHomeActivity home = Robolectric.buildActivity(OrgHomeActivity.class).setup().get();
        // Page 0 has no edit button until the org home has loaded the course row, so this waits
        // for it.
        waitFor("the course", () -> page(home, 0).findViewById(com.hzy.android.lxj.R.id.list_item_edit) != null);
        in(page(home, 0), "list_item_edit").performClick();
        OrgEditCourseActivity edit = next(OrgEditCourseActivity.class);

        click(edit, "ic_choose_teacher");
        ContactsListActivity contacts = next(ContactsListActivity.class);
        ListView lv = view(contacts, "contacts_course_list");
        assertEquals(Arrays.asList("Li Mum", "Zhou"), texts(lv, "contacts_name"));
        // Position 1 is "Zhou", the second contact put, so the teacher fields must get his name
        // and number.
        lv.performItemClick(row(lv, 1), 1, 1);
        // The result is not delivered here by itself. returnTo passes the finished picker's result
        // code and intent to the editor.
        returnTo(edit, contacts);
        assertEquals("Zhou", text(edit, "teacher_name"));
        assertEquals("13712345678", text(edit, "teacher_phone"));

        click(edit, "ic_choose_parent");
        contacts = next(ContactsListActivity.class);
        lv = view(contacts, "contacts_course_list");
        lv.performItemClick(row(lv, 0), 0, 0);
        returnTo(edit, contacts);
        assertEquals("Li Mum", text(edit, "parent_name"));
        assertEquals("13787654321", text(edit, "parent_phone"));
        // The teacher picked earlier must survive the second pick, which fills only the parent
        // fields.
        assertEquals("Zhou", text(edit, "teacher_name"));
    }
}
