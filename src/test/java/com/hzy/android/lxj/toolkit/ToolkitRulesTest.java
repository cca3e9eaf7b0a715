package com.hzy.android.lxj.toolkit;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.common.util.IntentUtil;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentPublishArticleActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.utils.Utils;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Toolkit rules the screens rest on: views injected by field name into nested holders, back
 * twice to exit, and the server's date format.
 */
public class ToolkitRulesTest extends AppTest {

    private User parent() {
        String phone = newPhone();
        register(phone, "secret1");
        return signIn(login(phone, "secret1"));
    }

    /**
     * A growth record row's holder (ParentArticleAdapter.ViewHolder over ArticleAdapter's holder)
     * and the parent's publish screen's holder (over PublishMainViewHolder over TitleViewHolder)
     * get the views of their own and their superclasses' fields, private ones too; a non-View
     * field keeps its value.
     */
    @Test
    public void nestedHoldersGetTheirViewsByFieldName() throws Exception {
        call(parent(), "article.create", "{\"content\":\"画了一只猫\"}");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        ListView notes = ((MyListView) view(home, "list_view")).getRefreshableView();
        waitFor("the note", () -> notes.getAdapter().getCount() > 3);
        View row = row(notes, 2);
        Object holder = row.getTag();
        assertInjected(holder, row, "month_point", "tv_nick_name", "iv_comment", "layout_favorites");
        assertEquals(2, field(holder, "mMaxLines"));

        IntentUtil.getInstance().toPublishParentArticle(home, new ArrayList<String>(), null);
        ParentPublishArticleActivity publish = next(ParentPublishArticleActivity.class);
        assertInjected(field(publish, "unMixable"), publish.getWindow().getDecorView(),
                "snyc_square", "layout_square_white", "course_name", "noScrollgridview", "tv_head_title", "iv_nav_left");
    }

    /**
     * BACK on a role home: the first press only hints and stays; one after the window hints again;
     * a second press within the window closes every open screen.
     */
    @Test
    public void homeBackTwiceClosesEveryScreen() {
        ReflectionHelpers.setStaticField(Utils.class, "exitDeadline", Long.MIN_VALUE);
        parent();
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        IntentUtil.getInstance().toParentBabyListFragment(home);
        SimpleFragmentTitleActivity babies = next(SimpleFragmentTitleActivity.class);

        back(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        ShadowToast.reset();
        back(home);
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
        assertTrue(babies.isFinishing());
    }

    /** A baby's birthday, sent by the server as "yyyy-MM-dd HH:mm:ss", reaches the edit screen. */
    @Test
    public void birthdayParsedInTheServersDateFormat() {
        User parent = parent();
        call(parent, "baby.create", "{\"name\":\"Amy\",\"gender\":0,\"birthday\":\"2019-03-01 00:00:00\"}");
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        IntentUtil.getInstance().toParentBabyListFragment(home);
        SimpleFragmentTitleActivity babies = next(SimpleFragmentTitleActivity.class);
        ListView rows = ((MyListView) view(babies, "list_view")).getRefreshableView();
        waitFor("the baby", () -> rows.getAdapter().getCount() > 2);
        rows.performItemClick(row(rows, 1), 1, 1);
        SimpleFragmentTitleActivity edit = next(SimpleFragmentTitleActivity.class);
        assertEquals("2019-03-01", text(edit, "tv_birthday"));
    }

    // ------------------------------------------------------------ helpers

    /** A BACK key press and release, as the system sends them. */
    private static void back(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The shown row of list position p (0 is the list's loading header). */
    private static View row(ListView lv, int p) {
        lv.setSelection(p);
        shadowOf(Looper.getMainLooper()).idle();
        return lv.getChildAt(p - lv.getFirstVisiblePosition());
    }

    /** Each named field of the holder (in any of its classes) holds the root's view of that id. */
    private static void assertInjected(Object holder, View root, String... names) throws Exception {
        for (String name : names) {
            View v = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
            assertNotNull("layout view " + name, v);
            assertSame(holder.getClass().getSimpleName() + "." + name, v, field(holder, name));
        }
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // a superclass declares it
            }
        }
        throw new NoSuchFieldException(name);
    }
}
