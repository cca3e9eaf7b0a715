/*
 * Drives the teacher's home screen end to end against a server: each test opens a Classroom, seeds
 * it with students, parents, notes or comments, signs its teacher in, builds TeacherHomeActivity
 * and follows taps into the next SimpleFragmentTitleActivity. List contents arrive after the
 * server answers, so each list is read only after waitFor sees its adapter grow. Rows are read
 * from position 1 on, past each list's first row.
 */
package com.hzy.android.lxj.teacher;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.hzy.android.lxj.teacher.Classroom.in;
import static com.hzy.android.lxj.teacher.Classroom.list;
import static com.hzy.android.lxj.teacher.Classroom.row;
import static com.hzy.android.lxj.teacher.Classroom.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The teacher's home, with a course an org made on the server.
 */
public class TeacherTest extends AppTest {

    @Test
    public void studentsByLessonDateFiveToARowAndTheirNotes() {
        Classroom c = Classroom.open();
        // The first student's id is kept so the note goes to Baby0 alone; seven students in all is
        // more than one grid row holds.
        int first = c.addStudent(newPhone(), "Baby0");
        for (int i = 1; i < 7; i++) {
            c.addStudent(newPhone(), "Baby" + i);
        }
        c.sendNote(first, "painted a sun");
        signIn(c.teacher);
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        ListView days = list(tab(home, 0).getView());
        waitFor("lesson dates", () -> days.getAdapter().getCount() > 2);
        // Row 1 is the first lesson date, and it is fetched only after the wait above has seen the
        // adapter fill.
        View today = row(days, 1);
        GridView students = in(today, "teacher_users");
        assertEquals(7, students.getCount());
        // The row is not laid out by itself here, so it is measured at an exact 480 px width with
        // free height and then laid out; only then do the grid's column count and its children's
        // tops give values worth comparing.
        today.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        today.layout(0, 0, 480, today.getMeasuredHeight());
        // With five columns, children 0 to 4 share one top and child 5 starts a lower row, so the
        // seven students take two rows.
        assertEquals(5, students.getNumColumns());
        assertEquals(students.getChildAt(0).getTop(), students.getChildAt(4).getTop());
        assertTrue(students.getChildAt(5).getTop() > students.getChildAt(4).getTop());

        // Clicking child 0, Baby0, opens that student's notes, where the note sent at setup is
        // expected in row 1.
        students.performItemClick(students.getChildAt(0), 0, 0);
        SimpleFragmentTitleActivity sent = next(SimpleFragmentTitleActivity.class);
        ListView notes = list(sent.getWindow().getDecorView());
        waitFor("notes to Baby0", () -> notes.getAdapter().getCount() > 2);
        assertEquals("painted a sun", Classroom.text(row(notes, 1), "tv_article_content"));
    }

    @Test
    public void findTabShowsOwnNotesWithCommentCountAndTopics() {
        Classroom c = Classroom.open();
        String parentPhone = newPhone();
        register(parentPhone, "secret1");
        int note = c.sendNote(c.addStudent(parentPhone, "Mia"), "sang a song");
        User parent = login(parentPhone, "secret1");
        // The parent's two comments on the note give the count "2" expected in tv_message, and the
        // later one, "so nice", is expected first in the comment list.
        call(parent, "comment.create", "{\"targetId\":" + note + ",\"targetType\":1,\"content\":\"thank you\"}");
        call(parent, "comment.create", "{\"targetId\":" + note + ",\"targetType\":1,\"content\":\"so nice\"}");
        signIn(c.teacher);
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        click(home, "tab_article");
        View find = tab(home, 1).getView();
        ListView notes = list(find);
        waitFor("the teacher's notes", () -> notes.getAdapter().getCount() > 2);
        View row = row(notes, 1);
        assertEquals("sang a song", Classroom.text(row, "tv_article_content"));
        assertEquals("2", Classroom.text(row, "tv_message"));
        in(row, "tv_message").performClick();
        SimpleFragmentTitleActivity comments = next(SimpleFragmentTitleActivity.class);
        ListView commentList = list(comments.getWindow().getDecorView());
        waitFor("the comments", () -> commentList.getAdapter().getCount() > 3);
        assertEquals("so nice", Classroom.text(row(commentList, 1), "parent_content"));

        // list(find) is called anew in each check instead of reusing notes, so whatever list the
        // tab shows after the switch to topics is the one read.
        Classroom.<RadioButton>in(find, "find_rb_right").setChecked(true);
        waitFor("the topics", () -> list(find).getAdapter().getCount() > 2);
        assertEquals("亲子阅读", Classroom.text(row(list(find), 1), "tv_name"));
    }

    @Test
    public void classContactsCallAParent() {
        Classroom c = Classroom.open();
        String parentPhone = newPhone();
        c.addStudent(parentPhone, "Leo");
        signIn(c.teacher);
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        click(home, "tab_more");
        click(home, "tv_contact");
        SimpleFragmentTitleActivity contacts = next(SimpleFragmentTitleActivity.class);
        ListView parents = list(contacts.getWindow().getDecorView());
        waitFor("the class contacts", () -> parents.getAdapter().getCount() > 2);
        View row = row(parents, 1);
        assertEquals("Leo", Classroom.text(row, "baby_name"));
        assertEquals(parentPhone, Classroom.text(row, "parent_phone"));
        // Tapping the number starts a dial intent rather than a call, and the shadow application
        // records it as the next started activity, so the test can read its action and tel: data
        // without any dialer running.
        in(row, "parent_phone").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + parentPhone, dial.getDataString());
    }
}
