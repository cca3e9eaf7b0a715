/*
 * Runs the app's launch in Robolectric, either as a JUnit test or through main. start resolves the
 * launcher activity and opens it. It then polls the shadow application for started services and
 * activities, running each service and opening each new screen, until four seconds pass with no
 * new screen. The last screen opened is drawn into a bitmap and written as a PNG.
 */
package com.hzy.android.lxj;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as a user starts it: the stand-in server comes up on a local port, the
 * manifest's launcher activity starts from its MAIN/LAUNCHER intent, and the route the app takes
 * is followed (started services run, started screens open) until no new screen comes. Prints the
 * screen that shows and saves a screenshot of it to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    public static void main(String[] args) {
        // Runs the test class through JUnitCore, prints each failure's trace, and exits with 0 on
        // success or 1 otherwise, so a script can check the outcome.
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Only the first match is used. If the manifest declares no launcher activity, get(0)
        // throws.
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Activity showing = open(launch.setClassName(app, found.get(0).activityInfo.name));
        // The quiet window restarts at each new screen, so the loop ends only after 4000 ms with
        // no new activity. A started service alone does not extend it.
        long quietUntil = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < quietUntil) {
            waitFor("the app", () -> true);
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                // The class is loaded by the intent's component name. The service is created and
                // given startCommand(0, 1), meaning flags 0 and start id 1, a single start as the
                // system would deliver it.
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
            // Each pass takes at most one started service and one started activity. Any further
            // ones wait for the following passes.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                showing = open(next);
                quietUntil = System.currentTimeMillis() + 4000;
            }
        }
        waitFor("the app", () -> true);
        System.out.println("Showing: " + showing.getClass().getName());
        View root = showing.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup. A width or height of 0 would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory. If target does not exist there,
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. asSubclass throws ClassCastException if that
        // class is not an Activity. setup drives create, start and resume, so the returned screen
        // is laid out.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
