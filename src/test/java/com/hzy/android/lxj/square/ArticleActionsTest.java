/*
 * Tests the article actions on the square and on a parent's growth list: like, favourite, share to
 * WeChat and posting a note to the square. A visitor is refused likes and favourites. A parent's
 * clicks toggle, and each toggle is checked on the row and then on the server. onSquare and
 * collected read the server replies; they are used as the source of truth next to what the row
 * shows. image compares a view's drawable with resource ids, so icon state is checked without
 * pixels.
 */
package com.hzy.android.lxj.square;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Like, favourite, share an article out, a parent posts a note to the square.
 */
public class ArticleActionsTest extends SquareTestBase {

    /** The article on the square as the viewer's server reply shows it. */
    private static Article onSquare(User viewer, int id) {
        // Scans the square list as the given viewer sees it; with a null viewer the list is read
        // without a session.
        for (JsonElement e : call(viewer, "article.list", "{}").getAsJsonArray()) {
            Article a = GSONUtil.gson.fromJson(e, Article.class);
            if (a.getArticlePublishId() == id) {
                return a;
            }
        }
        // Not on the square, for example a note not yet posted there.
        return null;
    }

    private static boolean collected(User user, int id) {
        // Scans the user's favourites for an article with this id.
        for (JsonElement e : call(user, "article.getArticleByUserCollect", "{}").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    /** The square (find tab) of a parent's home. */
    private static MyListView parentSquare(User parent) {
        // The parent's session is stored before the home is built, so the home opens as that
        // parent.
        signIn(parent);
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_article");
        return listIn(home, "find_container");
    }

    private static String text(View row, String id) {
        return ((TextView) in(row, id)).getText().toString();
    }

    private static int image(View row, String id) {
        // The shadow keeps the resource id the drawable was created from, which is compared with
        // R.drawable values.
        return shadowOf(((ImageView) in(row, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void visitorIsAskedToLogInToLikeOrFavourite() {
        // Another parent posts the note, so its counts start at zero.
        int id = squareNote(newParent(), "liked by nobody yet");
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), id);
        // A like from a visitor only shows a "please register and log in" toast.
        in(row, "layout_recommended").performClick();
        assertEquals("请先注册登录", toast());
        // A favourite from a visitor goes to the login-or-register screen instead.
        in(row, "layout_favorites").performClick();
        next(RegisterOrLoginActivity.class);
        // Neither refused action reached the server: both counts stay 0.
        assertEquals(0, onSquare(null, id).getRecommended());
        assertEquals(0, onSquare(null, id).getDofavorites());
    }

    @Test
    public void likingTwiceTogglesBack() {
        int id = squareNote(newParent(), "like me");
        User parent = newParent();
        View row = articleRow(parentSquare(parent), id);
        // The like icon starts in its normal state.
        assertEquals(R.drawable.recommended_normal, image(row, "ic_recommended"));

        in(row, "layout_recommended").performClick();
        // The count text updates after the server replies, so this polls for "1次".
        waitFor("the like", () -> "1次".equals(text(row, "tv_recommended")));
        assertEquals(R.drawable.recommended_press, image(row, "ic_recommended"));
        // The server marks the note as liked by this viewer.
        assertEquals(1, onSquare(parent, id).getRecommendStatus());

        in(row, "layout_recommended").performClick();
        // A second click undoes the like: the count and icon return and the server count is back
        // to 0.
        waitFor("the unlike", () -> "0次".equals(text(row, "tv_recommended")));
        assertEquals(R.drawable.recommended_normal, image(row, "ic_recommended"));
        assertEquals(0, onSquare(parent, id).getRecommended());
    }

    @Test
    public void favouritingTwiceTogglesBack() {
        int id = squareNote(newParent(), "keep me");
        User parent = newParent();
        View row = articleRow(parentSquare(parent), id);

        // Favouriting toggles the same way as liking, with the server checked through the
        // favourites list.
        in(row, "layout_favorites").performClick();
        waitFor("the favourite", () -> "1次".equals(text(row, "tv_favorites")));
        assertEquals(R.drawable.favorites_press, image(row, "ic_favorites"));
        assertTrue(collected(parent, id));

        in(row, "layout_favorites").performClick();
        waitFor("the unfavourite", () -> "0次".equals(text(row, "tv_favorites")));
        assertEquals(R.drawable.favorites_normal, image(row, "ic_favorites"));
        assertFalse(collected(parent, id));
    }

    @Test
    public void shareToWeChat() {
        int id = squareNote(newParent(), "share me");
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), id);
        // The share panel shows on the row even for a visitor.
        assertEquals(View.VISIBLE, in(row, "layout_share").getVisibility());
        in(row, "share_all").performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = dialog.findViewById(R.id.grid_share_all);
        ListAdapter platforms = grid.getAdapter();
        int weChat = -1;
        // The grid's items are maps; the row whose ItemText is 微信 is the WeChat target.
        for (int i = 0; i < platforms.getCount(); i++) {
            if ("微信".equals(((Map<?, ?>) platforms.getItem(i)).get("ItemText"))) {
                weChat = i;
            }
        }
        // Tapping the platform closes the share dialog.
        grid.performItemClick(grid.getChildAt(weChat), weChat, weChat);
        assertFalse(dialog.isShowing());
        // The share is checked through its log line. It must name WEIXIN and carry the row's
        // course text, the note content and the note's share URL from the server.
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("UMSocialService");
        assertEquals("share to WEIXIN: " + text(row, "tv_course") + " | share me | " + onSquare(null, id).getFxUrl(),
                shares.get(shares.size() - 1).msg);
    }

    @Test
    public void parentPostsOwnNoteToSquare() {
        User parent = newParent();
        // Role 1 posts the note as the parent; it is kept off the square until shared.
        int id = note(parent, "{\"roleid\":1,\"content\":\"my own note\"}");
        assertNull(onSquare(null, id));
        // The note is found on the parent's own growth list, with the not-posted share icon.
        View row = articleRow(growthList(parent), id);
        assertEquals(R.drawable.share_square_normal, image(row, "iv_share"));

        in(row, "iv_share").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Sharing asks "post to the square?" first; the confirm button sends it.
        assertEquals("是否发布到广场", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm_dialog).performClick();
        // The icon turns to the posted mark after the server reply, and the note then appears on
        // the square.
        waitFor("the posted mark", () -> image(row, "iv_share") == R.drawable.share_square_press);
        assertEquals("my own note", onSquare(null, id).getContent());
    }
}
