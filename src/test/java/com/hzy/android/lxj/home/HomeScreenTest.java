/*
 * Checks two role homes. The parent home is reached through MainActivity after a nickname change
 * on the server; it must show two unread comments, the new nickname, and correct tab switching.
 * The teacher home, opened directly, must keep usertype 2 and count only the comment on the
 * teacher's course article.
 */
package com.hzy.android.lxj.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A role home: its four tabs, the photo button, the unread badge and the user reloaded on
 * start.
 */
public class HomeScreenTest extends HomeTest {

    @Test
    public void parentHomeFromLauncher() {
        User parent = signIn(MsgTest.parentWithTwoComments());
        // The nickname is changed on the server after sign-in, so "Mia mum" below can only appear
        // if the home reloads the user on start.
        call(parent, "user.modify", "{\"nickname\":\"Mia mum\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        ParentHomeActivity home = next(ParentHomeActivity.class);
        TextView badge = view(home, "tv_msg_unread_count");
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals("Mia mum", AccountManager.getInstance().getUser().getNickname());

        MyViewPager pager = view(home, "pager");
        String[] tabs = {"tab_square", "tab_article", "tab_msg", "tab_more"};
        // The order 1, 3, 2, 0 visits every tab once, out of sequence. After each click the pager
        // shows that index, and exactly the clicked tab is selected.
        for (int i : new int[]{1, 3, 2, 0}) {
            click(home, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(tabs[j], i == j, view(home, tabs[j]).isSelected());
            }
        }
        // The photo button opens a dialog. The pager stays on 0, the tab visited last.
        click(home, "tab_photo");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void teacherHomeKeepsTheChosenRole() {
        User school = newOrg();
        int course = newCourse(school, "Drums");
        User parent = parentIn(school, course, "Mia");
        User teacher = teacherOf(school, course);
        // The first element of the article.create reply holds the new article's id. This article
        // is tied to the course and to the parent by phone.
        int forTeacher = call(teacher, "article.create", "{\"content\":\"lesson one\",\"courseid\":" + course
                + ",\"userList\":[{\"parentPhone\":\"" + parent.getUsername() + "\"}]}").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsInt();
        // roleid 1 posts this article in the parent role. Its comment is the one left out of the
        // teacher's count below.
        int asParent = call(teacher, "article.create", "{\"content\":\"at home\",\"roleid\":1}").getAsJsonArray()
                .get(0).getAsJsonObject().get("id").getAsInt();
        call(parent, "comment.create", "{\"targetId\":" + forTeacher + ",\"content\":\"thanks\"}");
        call(parent, "comment.create", "{\"targetId\":" + asParent + ",\"content\":\"nice\"}");
        signIn(teacher);

        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        TextView badge = view(home, "tv_msg_unread_count");
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // Two comments exist, but the badge counts only the one on the course article, giving 1.
        assertEquals("1", badge.getText().toString());
        assertEquals(2, AccountManager.getInstance().getUser().getUsertype());
        click(home, "tab_msg");
        ListView msgs = list(page(home, 2));
        // The list must reach three entries, and row 1 must hold the "thanks" comment.
        waitFor("the messages", () -> msgs.getAdapter().getCount() == 3);
        assertTrue(((TextView) in(row(msgs, 1), "tv_msg_content")).getText().toString().endsWith("thanks"));
    }
}
