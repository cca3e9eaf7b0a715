/*
 * Covers the organisation side of sign-up: filling the city table at app start, an org's
 * application with an area picked in the city picker, and the admin's approval screen. Robolectric
 * records services that an activity starts but does not run them. startAppAndSync therefore builds
 * and starts DataSyncService by hand from the Intent the launcher activity sent. The application
 * is stored on the test server and read back through the admin account. The approval test sets up
 * the org by direct server calls, then drives only the admin's UI.
 */
package com.hzy.android.lxj.session;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.OrgRegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterActivity;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.module.common.ui.fragment.ExamineFragment;
import com.hzy.android.lxj.module.common.services.DataSyncService;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.dao.CityDao;
import com.selrelio.plistview.city.ui.CitySelectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The city table, an organisation's application with its city and areas, and the
 * admin's approval, after which the contact logs in with the org role.
 */
public class OrgApplyTest extends SessionBase {

    /** Starts the app as the launcher does and runs the sync service it starts. */
    private static void startAppAndSync() {
        // Launching MainActivity queues the sync service's Intent on the application shadow.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent[] service = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the dequeued Intent out
        // of the poll.
        waitFor("the sync service", () -> (service[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(DataSyncService.class.getName(), service[0].getComponent().getClassName());
        // Runs the service as the system would: create, then one start command with flags 0 and
        // start id 1.
        Robolectric.buildService(DataSyncService.class, service[0]).create().startCommand(0, 1);
    }

    @Test
    public void startFillsTheCityTable() {
        startAppAndSync();
        // The table is filled in the background, so this polls until the three rows the server
        // supplies are stored. Row order is then checked by the Chinese name for the first row and
        // the pinyin for the second.
        waitFor("the city table", () -> new CityDao().getAll().size() == 3);
        List<City> cities = new CityDao().getAll();
        assertEquals("北京", cities.get(0).getCityName());
        assertEquals("shanghai", cities.get(1).getQuanpin());
    }

    @Test
    public void orgAppliesWithItsArea() {
        startAppAndSync();
        waitFor("the city table", () -> new CityDao().getAll().size() == 3);
        clickText(next(RegisterOrLoginActivity.class), "注册");
        click(next(RegisterActivity.class), "org_register");
        OrgRegisterActivity reg = next(OrgRegisterActivity.class);
        // The phone's characters from index 7 on are appended, so each run's org name differs and
        // the admin's list row can be told apart.
        String phone = newPhone(), name = "小海豚游泳" + phone.substring(7);
        type(reg, "edt_org_name", name);
        type(reg, "edt_contact", "王老师");
        type(reg, "edt_phone", phone);
        click(reg, "btn_auth_code");
        assertEquals("验证码已发送，请注意查收", toast());
        type(reg, "edt_auth_code", SERVER.authCode(phone));

        click(reg, "tv_area");
        // Tapping the area row starts the picker for a result; the request code is pinned so the
        // reply below is matched to it.
        ShadowActivity.IntentForResult pick = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(16, pick.requestCode);
        CitySelectionActivity picker = open(CitySelectionActivity.class, pick.intent);
        // The picker works in three levels: a city from its list, then a district and a sub-area
        // from successive list dialogs.
        clickRow(view(picker, "lv_city"), "北京");
        pickInDialog("朝阳区");
        pickInDialog("望京");
        waitFor("the picker to close", picker::isFinishing);
        // Robolectric does not return results by itself, so the picker's result code and Intent
        // are handed back to the form under the original request.
        shadowOf(reg).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The form shows the three picked names joined by hyphens.
        assertEquals("北京-朝阳区-望京", text(reg, "tv_area"));

        ShadowToast.reset();
        click(reg, "btn_submit");
        assertEquals("申请已发送，24小时内会电话联系您", toast());
        // After submitting, the app goes back to the welcome screen rather than logging the
        // contact in.
        started(RegisterOrLoginActivity.class);
        // The admin's list of pending applications is read straight from the server; the first
        // entry is the one just sent.
        JsonObject apply = call(login("13800000000", "admin123"), "org.getOrgApply", "{}").getAsJsonArray()
                .get(0).getAsJsonObject();
        assertEquals(name, apply.get("organizeName").getAsString());
        assertEquals("王老师", apply.get("contactsName").getAsString());
        assertEquals("望京", apply.get("smallAreaName").getAsString());
    }

    @Test
    public void adminApprovesAndTheContactLogsInAsOrg() {
        String phone = newPhone(), name = "小海豚游泳" + phone.substring(7);
        register(phone, "secret1");
        // The org is created on the server directly, with a code sent to the contact's phone, so
        // this test needs no form.
        call(null, "authCode.sendAuthCode", "{\"mobile\":\"" + phone + "\",\"type\":2}");
        call(null, "org.create", "{\"name\":\"" + name + "\",\"contactsPhone\":\"" + phone + "\",\"code\":\""
                + SERVER.authCode(phone) + "\"}");
        // The admin session is stored locally before the home screen is built, so the home opens
        // as the admin.
        signIn(login("13800000000", "admin123"));
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_more");
        click(home, "tv_examine");
        SimpleFragmentTitleActivity examine = nextScreen(ExamineFragment.class);
        // MyListView wraps a ListView; the inner one is unwrapped so clickRow can find and tap the
        // org's row, which approves it.
        clickRow(((MyListView) view(examine, "list_view")).getRefreshableView(), name);
        assertEquals("已通过「" + name + "」的申请", toast());

        User contact = login(phone, "secret1");
        // After approval the contact's login reply carries user type 3, the same value RoleTest
        // sees after choosing the org role.
        assertEquals(3, contact.getUsertype());
        assertEquals(name, call(contact, "org.findById", "{\"orgId\":" + contact.getOrganizationId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
    }
}
