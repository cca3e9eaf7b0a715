/*
 * Checks long-press actions on article lists against the server. One test favourites articles 1 to
 * 3, opens the favourites from the More tab, unfavourites the middle row, and checks both the list
 * and the server's list. The other creates three notes, checks that the parent's first tab shows
 * them newest first, and deletes the middle one.
 */
package com.hzy.android.lxj.home;

import android.widget.ListView;

import com.google.gson.JsonElement;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Long-press in the favourites list to unfavourite, in the parent's own list to
 * delete a note.
 */
public class NoteListTest extends HomeTest {

    static User newParent() {
        String phone = newPhone();
        register(phone, "secret1");
        return login(phone, "secret1");
    }

    /**
     * Joins each article's content with a trailing ";", e.g. "a" and "b" give "a;b;". split(";")
     * drops the final empty part, so three articles give three strings.
     */
    static String contents(JsonElement articles) {
        StringBuilder s = new StringBuilder();
        for (JsonElement a : articles.getAsJsonArray()) {
            s.append(a.getAsJsonObject().get("content").getAsString()).append(";");
        }
        return s.toString();
    }

    @Test
    public void unfavouriteFromTheRightRow() {
        User parent = signIn(newParent());
        for (int id = 1; id <= 3; id++) {
            // Articles with ids 1 to 3 must already be on the server. collectStatus 1 favourites
            // each one.
            call(parent, "article.collectArticle", "{\"articleId\":" + id + ",\"collectStatus\":1}");
        }
        String favourites = contents(call(parent, "article.getArticleByUserCollect", "{}"));
        // The server's order is the order the screen's list must show.
        String[] three = favourites.split(";");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_more");
        in(page(home, 3), "tv_favorites").performClick();
        SimpleFragmentTitleActivity screen = next(SimpleFragmentTitleActivity.class);
        ListView lv = list(screen.getWindow().getDecorView());
        waitFor("the favourites", () -> texts(lv, "tv_article_content").size() == 3);
        assertEquals(Arrays.asList(three), texts(lv, "tv_article_content"));

        // The asserts below show one row before the articles, so position 2 is the middle
        // favourite, three[1].
        longPress(lv, 2);
        inDialog("tv_confirm_dialog");
        waitFor("the row to leave", () -> texts(lv, "tv_article_content").size() == 2);
        assertEquals(Arrays.asList(three[0], three[2]), texts(lv, "tv_article_content"));
        assertEquals(three[0] + ";" + three[2] + ";", contents(call(parent, "article.getArticleByUserCollect", "{}")));
    }

    @Test
    public void deleteOwnNoteByLongPress() {
        User parent = signIn(newParent());
        for (String text : new String[]{"n1", "n2", "n3"}) {
            call(parent, "article.create", "{\"content\":\"" + text + "\"}");
        }
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        ListView lv = list(page(home, 0));
        waitFor("the notes", () -> texts(lv, "tv_article_content").size() == 3);
        // n3 was created last and comes first, so the notes appear newest first.
        assertEquals(Arrays.asList("n3", "n2", "n1"), texts(lv, "tv_article_content"));

        // Clears recorded dialogs, so getLatestDialog reflects only the long-presses below.
        ShadowDialog.reset();
        longPress(lv, 1);
        // Position 1 is not a note, so long-pressing it must open no dialog.
        assertNull("no dialog for the header", ShadowDialog.getLatestDialog());
        // Position 3 is n2, the middle note, so n3 and n1 must remain.
        longPress(lv, 3);
        inDialog("tv_confirm_dialog");
        waitFor("the row to leave", () -> texts(lv, "tv_article_content").size() == 2);
        assertEquals(Arrays.asList("n3", "n1"), texts(lv, "tv_article_content"));
        // The server's list, read with roleid 1, must match the screen, in the same order.
        assertEquals("n3;n1;", contents(call(parent, "article.getArticalByUserid", "{\"roleid\":1}")));
    }
}
