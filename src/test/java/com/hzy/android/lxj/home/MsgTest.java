/*
 * Checks the parent's messages tab against the server's unread count. parentWithTwoComments makes
 * user a with one note, then has user b comment on it twice. The test checks a badge of 2, then
 * opens one message to its article, after which the badge and the server count both fall to 1.
 * Finally it marks all read and waits for the badge to hide, the server to reach 0 and the rows to
 * drop their unread mark.
 */
package com.hzy.android.lxj.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The messages tab of a role home, its unread badge, and a message's article.
 */
public class MsgTest extends HomeTest {

    /** A parent with a note that another parent commented on twice. */
    static User parentWithTwoComments() {
        String pa = newPhone(), pb = newPhone();
        register(pa, "secret1");
        register(pb, "secret1");
        User a = login(pa, "secret1"), b = login(pb, "secret1");
        int id = call(a, "article.create", "{\"content\":\"first steps\"}").getAsJsonArray().get(0)
                .getAsJsonObject().get("id").getAsInt();
        call(b, "comment.create", "{\"targetId\":" + id + ",\"content\":\"lovely\"}");
        call(b, "comment.create", "{\"targetId\":" + id + ",\"content\":\"again\"}");
        return a;
    }

    static int unreadOnServer(User u) {
        // Reads unreadMsg from the first element of the user.getUserByid reply. This is the
        // server's own count, checked apart from the badge.
        return call(u, "user.getUserByid", "{}").getAsJsonArray().get(0).getAsJsonObject().get("unreadMsg").getAsInt();
    }

    @Test
    public void openOneThenMarkAllRead() {
        User parent = signIn(parentWithTwoComments());
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        TextView badge = view(home, "tv_msg_unread_count");
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        click(home, "tab_msg");
        View msgs = page(home, 2);
        ListView lv = list(msgs);
        // The list must reach four entries. Position 2 holds the comment "lovely".
        waitFor("the messages", () -> lv.getAdapter().getCount() == 4);
        TextView second = in(row(lv, 2), "tv_msg_content");
        // Greedy ".*：" removes everything through the last full-width colon, leaving only the
        // comment text.
        assertEquals("lovely", second.getText().toString().replaceAll(".*：", ""));

        lv.performItemClick(row(lv, 2), 2, 2);
        SimpleFragmentTitleActivity detail = next(SimpleFragmentTitleActivity.class);
        ListView article = list(detail.getWindow().getDecorView());
        waitFor("the article", () -> article.getAdapter().getCount() > 2);
        assertEquals("first steps", ((TextView) in(row(article, 1), "tv_article_content")).getText().toString());
        // The badge has already dropped to 1 here. The server count is awaited separately below.
        assertEquals("1", badge.getText().toString());
        waitFor("one read on the server", () -> unreadOnServer(parent) == 1);

        click(home, "tab_msg");
        // tv_nav_right on the messages page is the mark-all-read action. The three waits below
        // check its effects.
        in(msgs, "tv_nav_right").performClick();
        waitFor("the badge to go", () -> badge.getVisibility() == View.GONE);
        waitFor("all read on the server", () -> unreadOnServer(parent) == 0);
        // The unread marker of row 1 must be hidden once the list refreshes.
        waitFor("the rows to show read", () -> in(row(lv, 1), "tv_msg_unread").getVisibility() != View.VISIBLE);
    }
}
