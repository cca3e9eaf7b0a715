/*
 * Exercises the teacher and student sections of the course edit screen against the server. Each
 * test registers an org, creates its course through the API and may seed a phone contact. It opens
 * the edit screen from the course's row on the org home and polls the screen or list after each
 * save. It then reads the course through onlyCourse, which fails unless the org has exactly one
 * course. babies renders the server's student names for comparison with the on-screen list.
 */
package com.hzy.android.lxj.org;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.ContactsListActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgEditCourseActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A course's teacher assigned from the contacts with a head photo, then edited; its
 * students and parents added, edited and deleted.
 */
public class OrgCourseMembersTest extends OrgBase {

    /**
     * The teacher form is filled from the contact, given a photo and the show-phone flag, and
     * saved. It is then renamed, and the rename must keep the uploaded head.
     */
    @Test
    public void assignTeacherFromContactsWithHeadPhotoThenEditIt() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "书法班");
        call(org, "course.create", "{\"name\":\"硬笔书法\"}");
        phoneContacts("李老师", "13700001111");
        OrgHomeActivity home = startAsOrg(phone);
        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        in(row(lv, "硬笔书法"), "list_item_edit").performClick();
        OrgEditCourseActivity edit = next(OrgEditCourseActivity.class);

        click(edit, "create_teacher");
        // Picking the first contact fills the teacher's name and phone once the edit screen is
        // back.
        click(edit, "ic_choose_teacher");
        ContactsListActivity contacts = next(ContactsListActivity.class);
        ListView people = view(contacts, "contacts_course_list");
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        returnTo(edit, contacts);
        assertEquals("李老师", text(edit, "teacher_name"));
        assertEquals("13700001111", text(edit, "teacher_phone"));
        click(edit, "layout_teacher_head");
        takePhoto(edit);
        // One tap on tv_is_show_userphone is what the server then holds as showUserPhone 1.
        click(edit, "tv_is_show_userphone");
        click(edit, "ic_save_teacher");
        // After a save layout_edit_teacher becomes visible, so its visibility marks the save as
        // done.
        waitFor("the teacher saved", () -> view(edit, "layout_edit_teacher").getVisibility() == View.VISIBLE);
        assertEquals("李老师", text(edit, "tv_teacher_name"));
        JsonObject c = onlyCourse();
        assertEquals("13700001111", c.get("teacherphone").getAsString());
        assertEquals(1, c.get("showUserPhone").getAsInt());
        String head = c.get("teacherhead").getAsString();
        assertTrue(head.startsWith(SERVER.baseUrl() + "/upload/files/"));

        click(edit, "ic_edit_teacher");
        assertEquals("李老师", text(edit, "teacher_name"));
        type(edit, "teacher_name", "李明");
        click(edit, "ic_save_teacher");
        waitFor("the teacher renamed", () -> "李明".equals(text(edit, "tv_teacher_name")));
        assertEquals("李明", onlyCourse().get("teachername").getAsString());
        // The head URL read before the rename must match after it, since no new photo was taken.
        assertEquals(head, onlyCourse().get("teacherhead").getAsString());

        click(edit, "iv_nav_left");
        returnTo(home, edit);
        assertEquals("李明", ((android.widget.TextView) in(row(lv, "硬笔书法"), "list_item_teacher")).getText().toString());
    }

    /**
     * Adds students from a contact and by hand, renames one and deletes one. The server must end
     * with the renamed student, its parent from the contact and its uploaded photo.
     */
    @Test
    public void addEditAndDeleteStudentsAndParents() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "游泳馆");
        call(org, "course.create", "{\"name\":\"蛙泳\"}");
        phoneContacts("王芳", "13900002222");
        OrgHomeActivity home = startAsOrg(phone);
        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        in(row(lv, "蛙泳"), "list_item_edit").performClick();
        OrgEditCourseActivity edit = next(OrgEditCourseActivity.class);
        ListView students = view(edit, "edit_parent_list");

        click(edit, "ic_choose_parent");
        ContactsListActivity contacts = next(ContactsListActivity.class);
        ListView people = view(contacts, "contacts_course_list");
        // The contact supplies the parent's name and phone, so only the student's name is typed
        // before the first save.
        people.performItemClick(people.getAdapter().getView(0, null, people), 0, 0);
        returnTo(edit, contacts);
        type(edit, "baby_name", "小红");
        click(edit, "layout_parent_head");
        takePhoto(edit);
        click(edit, "ic_save_parent");
        waitFor("the first student", () -> students.getAdapter().getCount() == 1);
        // The second student's fields are typed by hand, and the list then reads 小刚,小红, newest
        // first.
        type(edit, "baby_name", "小刚");
        type(edit, "parent_name", "赵强");
        type(edit, "parent_phone", "13900003333");
        click(edit, "ic_save_parent");
        waitFor("the second student", () -> students.getAdapter().getCount() == 2);
        assertEquals("小刚,小红", rows(students, "baby_name"));

        in(row(students, "小红"), "iv_parent_edit").performClick();
        // Edit loads the row back into the form, including the parent phone taken from the
        // contact.
        assertEquals("13900002222", text(edit, "parent_phone"));
        type(edit, "baby_name", "小红红");
        click(edit, "ic_save_parent");
        waitFor("the student renamed", () -> rows(students, "baby_name").equals("小刚,小红红"));

        longPress(students, "小刚");
        dialogClick("tv_confirm_dialog");
        waitFor("the student deleted", () -> students.getAdapter().getCount() == 1);
        JsonArray left = onlyCourse().getAsJsonArray("courseParentInfoList");
        assertEquals(1, left.size());
        JsonObject kept = left.get(0).getAsJsonObject();
        assertEquals("小红红", kept.get("babyName").getAsString());
        assertEquals("王芳", kept.get("parentName").getAsString());
        assertEquals("13900002222", kept.get("parentPhone").getAsString());
        assertTrue(kept.get("babyHead").getAsString().startsWith(SERVER.baseUrl() + "/upload/files/"));
    }

    @Test
    public void parentFormChecksAndDeleteHitsTheRightRow() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "跆拳道馆");
        int id = call(org, "course.create", "{\"name\":\"黄带班\"}").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        for (String baby : new String[]{"甲", "乙", "丙"}) {
            call(org, "course.addCourseUser", "{\"courseid\":" + id + ",\"babyName\":\"" + baby
                    + "\",\"parentName\":\"家长" + baby + "\",\"parentPhone\":\"" + newPhone() + "\"}");
        }
        OrgHomeActivity home = startAsOrg(phone);
        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        in(row(lv, "黄带班"), "list_item_edit").performClick();
        OrgEditCourseActivity edit = next(OrgEditCourseActivity.class);
        ListView students = view(edit, "edit_parent_list");
        // Students added in the order 甲, 乙, 丙 are listed newest first.
        assertEquals("丙,乙,甲", rows(students, "baby_name"));

        // With the form empty the checks fire in this order: student name, parent name, parent
        // phone, then phone format, where 12345 is refused. The server still has 3 students
        // afterward.
        click(edit, "ic_save_parent");
        assertEquals("请输入学员姓名", toast());
        type(edit, "baby_name", "丁");
        click(edit, "ic_save_parent");
        assertEquals("请输入学员家长姓名", toast());
        type(edit, "parent_name", "家长丁");
        click(edit, "ic_save_parent");
        assertEquals("请输入家长手机号码", toast());
        type(edit, "parent_phone", "12345");
        click(edit, "ic_save_parent");
        assertEquals("请输入正确的手机号码", toast());
        assertEquals(3, onlyCourse().getAsJsonArray("courseParentInfoList").size());

        longPress(students, "乙");
        dialogClick("tv_confirm_dialog");
        waitFor("乙 deleted", () -> students.getAdapter().getCount() == 2);
        assertEquals("丙,甲", rows(students, "baby_name"));
        // The form still holds 丁 and 家长丁 from the checks above, so only a valid phone is needed to
        // add 丁.
        type(edit, "parent_phone", newPhone());
        click(edit, "ic_save_parent");
        waitFor("丁 added", () -> students.getAdapter().getCount() == 3);
        // After one delete and one add the rows have moved, and deleting 丙 must still hit that row
        // and leave 丁,甲.
        longPress(students, "丙");
        dialogClick("tv_confirm_dialog");
        waitFor("丙 deleted", () -> students.getAdapter().getCount() == 2);
        assertEquals("丁,甲", rows(students, "baby_name"));
        assertEquals("[丁, 甲]", babies(onlyCourse()));

        click(edit, "iv_nav_left");
        returnTo(home, edit);
        View course = row(lv, "黄带班");
        // Expanding the home row shows one child per student, in the same order as the edit
        // screen.
        in(course, "list_item_title").performClick();
        View more = in(row(lv, "黄带班"), "list_item_more_layout");
        assertEquals(2, ((android.view.ViewGroup) more).getChildCount());
        assertEquals("丁", ((android.widget.TextView) in(((android.view.ViewGroup) more).getChildAt(0), "baby_name")).getText().toString());
        assertEquals("甲", ((android.widget.TextView) in(((android.view.ViewGroup) more).getChildAt(1), "baby_name")).getText().toString());
    }

    /**
     * Collects babyName from each entry of courseParentInfoList in server order and returns the
     * list's toString, for example [丁, 甲].
     */
    static String babies(JsonObject course) {
        java.util.List<String> names = new java.util.ArrayList<>();
        course.getAsJsonArray("courseParentInfoList").forEach(e -> names.add(e.getAsJsonObject().get("babyName").getAsString()));
        return names.toString();
    }

    /**
     * Fails the test unless the signed-in org has exactly one course, then returns that course for
     * field checks.
     */
    static JsonObject onlyCourse() {
        JsonArray list = call(me(), "course.findByOrg", "{\"orgId\":" + me().getOrganizationId() + "}").getAsJsonArray();
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }
}
