/*
 * Drives the parent's home screen against the server. Notes a parent writes appear in the growth
 * record of tab 0. A teacher's note can be commented on, after which the same button opens the
 * comment list instead. The find tab shows published articles and can switch to a topic list. Each
 * test registers a fresh parent phone, creates data through server calls, builds
 * ParentHomeActivity, and waits until the list adapter has enough rows before checking them.
 */
package com.hzy.android.lxj.parent;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.fragment.ParentCommentListFragment;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.teacher.Classroom;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.utils.GPValues;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;

import static com.hzy.android.lxj.teacher.Classroom.in;
import static com.hzy.android.lxj.teacher.Classroom.list;
import static com.hzy.android.lxj.teacher.Classroom.returnResult;
import static com.hzy.android.lxj.teacher.Classroom.row;
import static com.hzy.android.lxj.teacher.Classroom.tab;
import static org.junit.Assert.assertEquals;

/**
 * The parent's growth record (home tab 0), commenting on a teacher's note in it, and
 * the find tab.
 */
public class ParentHomeTest extends AppTest {

    @Test
    public void growthRecordShowsOwnNotesUnderTheirMonth() {
        String phone = newPhone();
        register(phone, "secret1");
        User parent = signIn(login(phone, "secret1"));
        call(parent, "article.create", "{\"content\":\"first note\"}");
        call(parent, "article.create", "{\"content\":\"second note\"}");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        ListView notes = list(tab(home, 0).getView());
        // Two notes plus the other rows give a count above 3; position 1 is the row that shows the
        // user and the notes start at position 2.
        waitFor("the notes", () -> notes.getAdapter().getCount() > 3);
        // The freshly registered parent has no nickname set here, and the header is expected to
        // show the phone number.
        assertEquals(phone, Classroom.text(row(notes, 1), "tv_username"));
        View newest = row(notes, 2);
        assertEquals("second note", Classroom.text(newest, "tv_article_content"));
        // Calendar.MONTH is zero-based, so in March it returns 2 and the expected label is "3月".
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", Classroom.text(newest, "parent_article_time"));
        View older = row(notes, 3);
        assertEquals("first note", Classroom.text(older, "tv_article_content"));
        // Both notes fall in the same month, so only the newest shows the month label and the
        // older one hides it.
        assertEquals(View.GONE, in(older, "parent_article_time").getVisibility());
    }

    @Test
    public void commentOnATeachersNote() {
        Classroom c = Classroom.open();
        String phone = newPhone();
        register(phone, "secret1");
        // addStudent links the parent's phone to a student, and sendNote returns the note's id,
        // which is later used to query its comments.
        int note = c.sendNote(c.addStudent(phone, "Mia"), "Mia drew a cat");
        User parent = signIn(login(phone, "secret1"));
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        ListView notes = list(tab(home, 0).getView());
        waitFor("the teacher's note", () -> notes.getAdapter().getCount() > 3);
        in(row(notes, 2), "iv_comment").performClick();
        SimpleFragmentTitleActivity comment = next(SimpleFragmentTitleActivity.class);
        // Sending an empty comment only shows the toast.
        click(comment, "iv_nav_right2");
        assertEquals("请输入评论内容", toast());
        type(comment, "comment_edit_text", "Thank you!");
        click(comment, "iv_nav_right2");
        returnResult(comment, home);
        assertEquals("Thank you!", call(parent, "comment.getCommentByTargetId", "{\"targetId\":" + note + "}")
                .getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString());

        // The note now has a comment, so the same button leads to ParentCommentListFragment.
        in(row(notes, 2), "iv_comment").performClick();
        assertEquals(ParentCommentListFragment.class, next(SimpleFragmentTitleActivity.class).getIntent()
                .getSerializableExtra(GPValues.FRAGMENT_CLASS_EXTRA));
    }

    @Test
    public void findTabShowsSquareArticlesAndTopics() {
        String phone = newPhone();
        register(phone, "secret1");
        User parent = signIn(login(phone, "secret1"));
        // article.create answers with an array whose first element carries the new article's id.
        int note = call(parent, "article.create", "{\"content\":\"our garden\"}").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsInt();
        // Only published articles reach the square, so without this call the list would not show
        // "our garden".
        call(parent, "article.publishArticle", "{\"articleId\":" + note + "}");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_article");
        View find = tab(home, 1).getView();
        waitFor("the square", () -> list(find).getAdapter().getCount() > 2);
        assertEquals("our garden", Classroom.text(row(list(find), 1), "tv_article_content"));
        // Checking the right-hand radio button switches the same list to topics, hence the second
        // wait.
        Classroom.<RadioButton>in(find, "find_rb_right").setChecked(true);
        waitFor("the topics", () -> list(find).getAdapter().getCount() > 2);
        assertEquals("亲子阅读", Classroom.text(row(list(find), 1), "tv_name"));
    }
}
