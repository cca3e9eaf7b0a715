/*
 * Checks the visitor's square against what the server returns: the first page, load more, pull to
 * refresh, the topics tab and one topic's articles. Server lists are read directly through call
 * with no user and compared, in order, with the items the list adapters hold. Screens come from
 * openAsVisitor, and gestures and list reads come from the SquareTestBase helpers.
 */
package com.hzy.android.lxj.square;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.hzy.android.lxj.module.common.bean.bussiness.Article;
import com.hzy.android.lxj.module.common.bean.bussiness.Topic;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The visitor's square (articles, topics, refresh, load more), a topic's articles.
 */
public class VisitorSquareTest extends SquareTestBase {

    /** The square's articles, newest first, as the server holds them. */
    private static List<Integer> squareIds() {
        List<Integer> ids = new ArrayList<Integer>();
        // The request is made with no user and empty params, and ids are kept in the server's
        // order.
        for (JsonElement e : call(null, "article.list", "{}").getAsJsonArray()) {
            ids.add(e.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    @Test
    public void browseArticlesAndTopics() {
        User parent = newParent();
        // Eleven notes are one more than a page of ten, so load more has something to fetch.
        for (int i = 0; i < 11; i++) {
            squareNote(parent, "square note " + i);
        }
        VisitorHomeActivity home = openAsVisitor();
        MyListView list = view(home, "list_view");
        waitFor("the first page", () -> items(list).size() == 10);
        List<Integer> firstPage = ids(items(list));
        assertEquals(squareIds().subList(0, 10), firstPage);
        // The newest of the eleven, "square note 10", is expected as the first content shown.
        assertEquals("square note 10", text(home, "tv_article_content"));

        // a note posted while the visitor reads does not push a shown one into the next page
        int posted = squareNote(parent, "posted while reading");
        scrollToEnd(list);
        waitFor("the next page", () -> items(list).size() > 10);
        List<Integer> all = squareIds();
        // Load more must continue after the last shown article, not at a fixed offset of 10.
        // Example: if the server holds only these twelve notes, the old tenth now sits at index
        // 10, after is 11, and the next page is just all[11], the oldest note.
        int after = all.indexOf(firstPage.get(9)) + 1;
        List<Integer> expected = new ArrayList<Integer>(firstPage);
        expected.addAll(all.subList(after, Math.min(after + 10, all.size())));
        List<Integer> shown = ids(items(list));
        assertEquals(expected, shown);
        // No article may be shown twice.
        assertEquals(shown.size(), new HashSet<Integer>(shown).size());

        pullDown(list);
        // After a pull to refresh the list is back to one page, led by the note posted while
        // reading.
        waitFor("the refreshed first page", () -> items(list).size() == 10
                && ids(items(list)).get(0) == posted);

        click(home, "find_rb_right");
        // The topics tab has its own list_view, so the view is looked up again.
        MyListView topics = view(home, "list_view");
        waitFor("the topics", () -> !items(topics).isEmpty());
        List<String> names = new ArrayList<String>();
        for (Object t : items(topics)) {
            names.add(((Topic) t).getName());
        }
        List<String> onServer = new ArrayList<String>();
        for (JsonElement e : call(null, "topic.list", "{\"pageNum\":1}").getAsJsonArray()) {
            onServer.add(e.getAsJsonObject().get("name").getAsString());
        }
        assertEquals(onServer, names);
        assertEquals(onServer.get(0), text(home, "tv_name"));
    }

    @Test
    public void rowsAfterLoadMoreShowTheirOwnArticles() {
        User parent = newParent();
        for (int i = 0; i < 15; i++) {
            squareNote(parent, "page note " + i);
        }
        VisitorHomeActivity home = openAsVisitor();
        MyListView list = view(home, "list_view");
        waitFor("the first page", () -> items(list).size() == 10);
        scrollToEnd(list);
        waitFor("the next page", () -> items(list).size() > 10);
        List<Article> articles = items(list);
        // Position 0 is the loading header, so row p shows article p-1. Every row after load more
        // must show its own article's content.
        for (int p = 1; p <= articles.size(); p++) {
            TextView content = in(row(list, p), "tv_article_content");
            assertEquals(articles.get(p - 1).getContent(), content.getText().toString());
        }
    }

    @Test
    public void topicRowOpensItsArticles() {
        VisitorHomeActivity home = openAsVisitor();
        click(home, "find_rb_right");
        MyListView topics = view(home, "list_view");
        waitFor("the topics", () -> !items(topics).isEmpty());
        Topic second = (Topic) items(topics).get(1);
        // The second topic sits at list position 2 because of the header.
        topics.getRefreshableView().performItemClick(row(topics, 2), 2, 0);

        SimpleFragmentTitleActivity screen = next(SimpleFragmentTitleActivity.class);
        assertEquals(second.getName(), text(screen, "tv_head_title"));
        MyListView list = view(screen, "list_view");
        List<Integer> expected = new ArrayList<Integer>();
        // topic.findById returns the topic's articles, and their ids are expected in the same
        // order on screen.
        for (JsonElement e : call(null, "topic.findById", "{\"topicId\":" + second.getId() + "}").getAsJsonArray()) {
            expected.add(e.getAsJsonObject().get("id").getAsInt());
        }
        waitFor("the topic's articles", () -> items(list).size() == expected.size());
        assertEquals(expected, ids(items(list)));
    }
}
