/*
 * Draws screenshots of three screens with Robolectric's native graphics mode. The first is the
 * screen MainActivity leads to before sign-in. The second is the visitor's square list, reached by
 * tapping the browse button. The third is the parent home that MainActivity leads to once a parent
 * has signed in and written a note. Each shot waits for its list content, then shoot draws the
 * window into a PNG under target/screens/. shoot also fails the test if the sampled pixels change
 * colour too few times, catching a blank picture.
 */
package com.hzy.android.lxj.screens;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertTrue;

/**
 * Screenshots, drawn with the native graphics, of the welcome screen, a parent's home with a note
 * in the growth record, and the visitor's square list, saved to target/screens/ to be looked at.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotsTest extends AppTest {

    @Test
    public void welcomeParentHomeAndSquare() throws Exception {
        // Before any sign-in, starting MainActivity leads on to RegisterOrLoginActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        RegisterOrLoginActivity welcome = next(RegisterOrLoginActivity.class);
        shoot(welcome, "welcome");

        ArrayList<View> found = new ArrayList<View>();
        // The button is found by its visible text, because the test reaches it without using its
        // id.
        welcome.getWindow().getDecorView().findViewsWithText(found, "先随便看看", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        VisitorHomeActivity square = next(VisitorHomeActivity.class);
        // The list is the refreshable view inside MyListView, and its child count shows which rows
        // are drawn.
        ListView squareList = ((MyListView) view(square, "list_view")).getRefreshableView();
        waitFor("the square's notes", () -> squareList.getChildCount() > 2);
        shoot(square, "square-list");

        String phone = newPhone();
        register(phone, "secret1");
        User parent = signIn(login(phone, "secret1"));
        call(parent, "article.create", "{\"roleid\":1,\"content\":\"第一次自己穿好了鞋子\"}");
        // MainActivity is started again; after signIn it leads to ParentHomeActivity.
        Robolectric.buildActivity(MainActivity.class).setup();
        ParentHomeActivity home = next(ParentHomeActivity.class);
        ListView growth = ((MyListView) view(home, "list_view")).getRefreshableView();
        waitFor("the growth record", () -> growth.getAdapter() != null && growth.getAdapter().getCount() > 1);
        shoot(home, "parent-home");
    }

    /** Draws the screen's window into target/screens/NAME.png; the picture is not one flat colour. */
    private static void shoot(Activity a, String name) throws Exception {
        waitFor("the screen", () -> true);
        View root = a.getWindow().getDecorView();
        // The bitmap matches the window's measured size.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Samples every seventh pixel in both directions and counts each change from the previous
        // sample, with the previous value carried across rows and starting at 0. A screen of one
        // non-zero colour counts 1, and the check requires more than 20 changes.
        int colours = 0;
        for (int y = 0, last = 0; y < shot.getHeight(); y += 7) {
            for (int x = 0; x < shot.getWidth(); x += 7) {
                int p = shot.getPixel(x, y);
                colours += p != last ? 1 : 0;
                last = p;
            }
        }
        assertTrue(name + " shows something", colours > 20);
    }
}
