package com.hzy.android.lxj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server, which is
 * started once per sandbox, before the app reads its address (the lxj.server setting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer SERVER = StandInServer.start(0);
    private static final AtomicInteger PHONES = new AtomicInteger(1000);

    static {
        System.setProperty("lxj.server", SERVER.baseUrl());
    }

    /** The app keeps singletons in static fields; each test starts from none, like a new process. */
    private static final String[] SINGLETONS = {
            "com.hzy.android.lxj.module.common.manager.AccountManager",
            "com.hzy.android.lxj.module.common.manager.OrgManager",
            "com.hzy.android.lxj.module.common.manager.CourseListManager",
            "com.hzy.android.lxj.module.common.manager.DynamicManager",
            "com.hzy.android.lxj.module.common.manager.VideoManager",
            "com.selrelio.plistview.city.manager.CityManager",
            "com.hzy.android.lxj.toolkit.utils.file.FileManager",
            "com.hzy.android.lxj.common.util.ShareUtils",
            "com.hzy.android.lxj.common.manager.ListDialogManager",
            "com.hzy.android.lxj.toolkit.widget.dialog.GridViewDialog",
            "com.hzy.android.lxj.toolkit.widget.dialog.ActionSheetUtilSingleChoiceImpl",
    };

    /** The pools that run the app's server calls and background tasks; each posts its answer to the main looper. */
    private static final String[] POOLS = {
            "http.AsyncHttpClient", "net.tsz.afinal.FinalHttp", "com.litesuits.android.async.SimpleTask",
    };

    @Before
    public void resetApp() throws Exception {
        for (String name : POOLS) {
            // a pool thread then ends with its task, so a pool with no thread has nothing in flight
            pool(name).setKeepAliveTime(0, TimeUnit.MILLISECONDS);
        }
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
                        && f.getName().equals("instance")) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        com.zallario.show.image.util.Bimp.tempSelectBitmap.clear();
        com.hzy.android.lxj.module.common.manager.DynamicManager.clear();
    }

    /**
     * Ends the test once the work it started on the app's pools has ended. Their answers then wait
     * on the main looper, which Robolectric clears before the next test, so none lands there.
     */
    @After
    public void settleAnswers() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        for (String name : POOLS) {
            ThreadPoolExecutor pool = pool(name);
            while (pool.getPoolSize() > 0) {
                if (System.currentTimeMillis() > end) {
                    fail("answers still in flight on " + name);
                }
                Thread.sleep(20);
            }
        }
    }

    private static ThreadPoolExecutor pool(String name) throws Exception {
        Field f = Class.forName(name).getDeclaredField("EXECUTOR");
        f.setAccessible(true);
        return (ThreadPoolExecutor) f.get(null);
    }

    // ------------------------------------------------------------ waiting

    /**
     * Runs the main looper, and waits for the app's background work, until the condition holds.
     * The app's clock moves on with the real one, so delayed work comes due.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start the next activity, and starts it as the system would. */
    protected static <A extends Activity> A next(Class<A> type) {
        final Intent[] intent = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () ->
                (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Waits for a toast and returns its text. */
    protected static String toast() {
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------ screens

    protected static <V extends View> V view(Activity a, String id) {
        int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
        V v = a.getWindow().getDecorView().findViewById(res);
        assertNotNull("view " + id, v);
        return v;
    }

    protected static void type(Activity a, String id, String text) {
        EditText e = view(a, id);
        e.setText(text);
    }

    protected static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    protected static void click(Activity a, String id) {
        View v = view(a, id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------ server

    /** A phone number no other test uses. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet());
    }

    /**
     * Calls the stand-in server as the app does (a BaseRequest in the form field json), as the
     * given user (null for none), and returns the reply's response element.
     */
    protected static JsonElement call(User as, String reqName, Object param) {
        JsonObject req = new JsonObject();
        req.addProperty("reqName", reqName);
        if (as != null) {
            req.addProperty("sessionCode", as.getSessionword());
            req.addProperty("userid", as.getUserid());
            req.addProperty("roleId", as.getUsertype());
            req.addProperty("orgId", as.getOrganizationId());
        }
        req.addProperty("paramJson", param instanceof String ? (String) param : new Gson().toJson(param));
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/qxj.do").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("json=" + URLEncoder.encode(req.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                JsonObject reply = JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
                assertEquals(reqName + ": " + reply.get("errMsg"), "000000", reply.get("errCode").getAsString());
                return reply.get("response");
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a user on the server with an auth code, as a parent (usertype 1). */
    protected static User register(String phone, String password) {
        call(null, "authCode.sendAuthCode", "{\"mobile\":\"" + phone + "\",\"type\":1}");
        JsonElement r = call(null, "user.register", "{\"username\":\"" + phone + "\",\"passwordhash\":\""
                + AccountManager.getInstance().getMD5Password(password) + "\",\"code\":\""
                + SERVER.authCode(phone) + "\"}");
        return first(r, User.class);
    }

    /** Logs a user in on the server and returns them with their session word. */
    protected static User login(String phone, String password) {
        JsonElement r = call(null, "user.login", "{\"username\":\"" + phone + "\",\"passwordhash\":\""
                + AccountManager.getInstance().getMD5Password(password) + "\"}");
        return first(r, User.class);
    }

    /**
     * Registers a parent, has them apply for an organisation (in 北京-朝阳区-望京) and the seeded
     * admin approve it; returns them logged in with the org role (usertype 3, organizationId).
     */
    protected static User registerOrg(String phone, String password, String orgName) {
        register(phone, password);
        call(null, "authCode.sendAuthCode", "{\"mobile\":\"" + phone + "\",\"type\":2}");
        int apply = call(null, "org.create", "{\"name\":\"" + orgName + "\",\"contactsName\":\"联系人\",\"contactsPhone\":\""
                + phone + "\",\"cityId\":1,\"cityName\":\"北京\",\"bigAreaId\":11,\"bigAreaName\":\"朝阳区\",\"smallAreaId\":111,"
                + "\"smallAreaName\":\"望京\",\"code\":\"" + SERVER.authCode(phone) + "\"}").getAsJsonObject().get("id").getAsInt();
        call(login("13800000000", "admin123"), "org.handleApply", "{\"applyId\":" + apply + ",\"status\":1}");
        return login(phone, password);
    }

    /** Stores a user as the app's logged-in user, as LoginHttpTask does. */
    protected static User signIn(User user) {
        AccountManager.getInstance().save(user);
        return user;
    }

    protected static <T> T first(JsonElement e, Class<T> type) {
        return GSONUtil.gson.fromJson(e.isJsonArray() ? e.getAsJsonArray().get(0) : e, type);
    }
}
