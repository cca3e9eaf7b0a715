/*
 * Checks that a parent can open the comments on a note an org sent them, after both sides have
 * commented. The setup runs through server calls: an org with a course, the parent added as a
 * student, a note aimed at that student, then the two comments. Only opening the comment screen
 * goes through the UI. The parent's growth list holds the note and its comment button opens a
 * fragment screen.
 */
package com.hzy.android.lxj.square;

import android.view.View;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Comment;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Reading a note's comments: the parent's comment button on a note the org sent them, once
 * they have commented.
 */
public class CommentListTest extends SquareTestBase {

    @Test
    public void parentReadsNoteComments() {
        String phone = newPhone();
        register(phone, PWD);
        User parent = login(phone, PWD);
        // The org and one course are created on the server for this test.
        OrgCourse oc = new OrgCourse("");
        // Adding the parent by phone to the course returns the student's id, which the note then
        // targets.
        int student = idOf(call(oc.org, "course.addCourseUser", "{\"courseid\":" + oc.course + ",\"parentPhone\":\""
                + phone + "\",\"parentName\":\"王妈妈\",\"babyName\":\"小宇\"}"));
        // Role 3 posts as the org, to the listed student in the course.
        int id = note(oc.org, "{\"roleid\":3,\"content\":\"小宇今天画了太阳\",\"courseid\":" + oc.course
                + ",\"userList\":[{\"id\":" + student + "}]}");
        // The parent comments first and the org replies second.
        call(parent, "comment.create", "{\"targetId\":" + id + ",\"targetType\":1,\"content\":\"谢谢老师\"}");
        call(oc.org, "comment.create", "{\"targetId\":" + id + ",\"targetType\":1,\"content\":\"不客气\"}");

        View row = articleRow(growthList(parent), id);
        in(row, "iv_comment").performClick();

        // The comment screen opens as a fragment screen titled with R.string.title_comment.
        SimpleFragmentTitleActivity screen = next(SimpleFragmentTitleActivity.class);
        assertEquals(screen.getString(R.string.title_comment), text(screen, "tv_head_title"));
        MyListView list = view(screen, "list_view");
        // The list fills after the server replies, so this polls for both comments.
        waitFor("the comments", () -> items(list).size() == 2);
        List<String> shown = new ArrayList<String>();
        for (Object c : items(list)) {
            shown.add(((Comment) c).getContent());
        }
        // The later comment is listed first.
        assertEquals(List.of("不客气", "谢谢老师"), shown);
        // The parent_content view also shows the org's reply, the later comment.
        assertEquals("不客气", text(screen, "parent_content"));
    }
}
