package com.hzy.android.lxj.toolkit;

import com.hzy.android.lxj.AppTest;
import com.hzy.android.lxj.module.common.manager.AccountManager;
import com.hzy.android.lxj.module.common.ui.activity.RegisterOrLoginActivity;
import com.hzy.android.lxj.toolkit.db.BaseDBOperation;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.utils.GSONUtil;
import com.selrelio.plistview.city.bussiness.Area;
import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The library stand-ins under the app's own callers: the HTTP client under the login's task (the
 * server answering, and out of reach), and FinalDb under the city and area caches.
 */
public class StandInsTest extends AppTest {

    /**
     * With the server out of reach the login says the connection failed and keeps the screen;
     * once it is back, the same tap logs in.
     */
    @Test
    public void loginWithTheServerOutOfReachThenBack() throws Exception {
        String phone = newPhone();
        register(phone, "secret1");
        RegisterOrLoginActivity welcome = Robolectric.buildActivity(RegisterOrLoginActivity.class).setup().get();
        welcome.onLoginClick(null);
        SimpleFragmentTitleActivity login = next(SimpleFragmentTitleActivity.class);
        type(login, "edt_username", phone);
        type(login, "edt_password", "secret1");

        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(unreachable());
        try {
            click(login, "btn_login");
            assertEquals("网络连接异常，请稍后重试", toast());
        } finally {
            ProxySelector.setDefault(direct);
        }
        assertFalse(login.isFinishing());
        assertFalse(AccountManager.getInstance().isLogin());

        ShadowToast.reset();
        click(login, "btn_login");
        waitFor("the login", () -> AccountManager.getInstance().isLogin());
        assertEquals(phone, AccountManager.getInstance().getUser().getUsername());
    }

    /**
     * The cities and areas the server sends are stored under their server ids; areas are read back
     * by their parent, and a new fetch replaces the rows of that parent alone.
     */
    @Test
    public void citiesAndAreasCachedWithTheirServerIds() {
        CityManager cities = CityManager.getInstance();
        cities.initCityListData();
        waitFor("the city table", cities::prepareForShowCityList);
        List<Integer> cityIds = new ArrayList<Integer>();
        for (City c : cities.getCityList()) {
            cityIds.add(c.getId());
        }
        assertEquals(Arrays.asList(1, 2, 3), cityIds);
        assertEquals(Arrays.asList("B", "H", "S"), cities.getSections());
        assertEquals("杭州", cities.getMap().get("H").get(0).getCityName());

        cities.initAreaListData(1);
        waitFor("北京's areas", () -> ids(cities.getAreaList(1, null)).equals(Arrays.asList(11, 12)));
        cities.initAreaListData(11);
        waitFor("朝阳区's areas", () -> ids(cities.getAreaList(11, null)).equals(Arrays.asList(111, 112)));
        assertEquals("海淀区", cities.getAreaList(1, null).get(1).getAreaName());

        BaseDBOperation.getInstance().save(GSONUtil.gson.fromJson("{\"id\":13,\"areaName\":\"旧区\",\"parentId\":1}", Area.class));
        assertEquals(Arrays.asList(11, 12, 13), ids(cities.getAreaList(1, null)));
        new com.selrelio.plistview.city.async.GetAreaListHttpTask(1)
                .send(new com.selrelio.plistview.city.request.GetAreaListRequest(1));
        waitFor("the refetch", () -> ids(cities.getAreaList(1, null)).equals(Arrays.asList(11, 12)));
        assertEquals(Arrays.asList(111, 112), ids(cities.getAreaList(11, null)));
    }

    private static List<Integer> ids(List<Area> areas) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Area a : areas) {
            ids.add(a.getId());
        }
        Collections.sort(ids);
        return ids;
    }

    /** Every connection goes through a proxy on a closed port, as when the network is down. */
    private static ProxySelector unreachable() throws IOException {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        final InetSocketAddress nowhere = new InetSocketAddress("127.0.0.1", port);
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, nowhere));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        };
    }
}
