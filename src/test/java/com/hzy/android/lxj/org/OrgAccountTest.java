/*
 * Robolectric tests on the org's find tab, its account page and edit screens, the city and area
 * picker, and the image preview. Each test registers a fresh org under a new phone number, seeds
 * the server through call(), and starts the app at the org home with startAsOrg(). They then drive
 * the screens and check both the shown texts and the server record that org() fetches with the
 * logged-in user's session. openAccount() and openEdit() open screens from their rows. save() must
 * see the edit screen finishing before returnTo() hands its result to the account page, which then
 * refreshes.
 */
package com.hzy.android.lxj.org;

import android.app.Activity;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.OrgManager;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.org.ui.fragment.OrgArticleListFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgTopicListFragment;
import com.hzy.android.lxj.teacher.Classroom;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.SimpleFragmentActivity;
import com.hzy.android.lxj.toolkit.ui.activity.template.fragment.title.SimpleFragmentTitleActivity;
import com.hzy.android.lxj.toolkit.widget.MyListView;
import com.hzy.android.lxj.toolkit.widget.pager.MyViewPager;

import com.selrelio.plistview.city.bussiness.City;
import com.selrelio.plistview.city.manager.CityManager;
import com.selrelio.plistview.city.ui.CitySelectionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The find tab; the org account page with its avatar, cover and details; the preview of
 * the org's images.
 */
public class OrgAccountTest extends OrgBase {

    @Test
    public void findTabShowsOrgArticlesAndTopics() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "科学小站");
        call(org, "article.create", "{\"content\":\"今天做了火山实验\"}");
        OrgHomeActivity home = startAsOrg(phone);
        click(home, "tab_article");
        ListView articles = ((MyListView) in(fragmentView(home, OrgArticleListFragment.class), "list_view")).getRefreshableView();
        // The list fills asynchronously; once it holds three entries, the seeded article must be
        // among them, and row() throws if it is not.
        waitFor("the org's article", () -> articles.getAdapter() != null && articles.getAdapter().getCount() == 3);
        row(articles, "今天做了火山实验");

        click(home, "find_rb_right");
        // The topic fragment's view is looked up on every poll, because it may not exist until the
        // tab switch has been handled.
        waitFor("the topics", () -> {
            ListView topics = ((MyListView) in(fragmentView(home, OrgTopicListFragment.class), "list_view")).getRefreshableView();
            return topics.getAdapter() != null && topics.getAdapter().getCount() == 5;
        });
        row(((MyListView) in(fragmentView(home, OrgTopicListFragment.class), "list_view")).getRefreshableView(), "户外活动");
    }

    @Test
    public void accountPageChangesAvatarAndCover() {
        String phone = newPhone();
        registerOrg(phone, PWD, "航模俱乐部");
        OrgHomeActivity home = startAsOrg(phone);
        SimpleFragmentTitleActivity account = openAccount(home);
        assertEquals("航模俱乐部", text(account, "name"));
        assertEquals(phone, text(account, "username"));

        click(account, "ly_profile");
        // takePhoto answers both the camera and the crop request with real PNGs, then the upload
        // follows.
        takePhoto(account);
        // Polls the server until the avatar URL is stored; an empty head means the upload has not
        // finished.
        waitFor("the avatar saved", () -> !org().get("head").getAsString().isEmpty());
        click(account, "ly_imgs");
        takePhoto(account);
        waitFor("the cover saved", () -> !org().get("imgs").getAsString().isEmpty());
        String head = org().get("head").getAsString();
        assertTrue(head.startsWith(SERVER.baseUrl() + "/upload/files/"));
        assertTrue(org().get("imgs").getAsString().startsWith(SERVER.baseUrl() + "/upload/files/"));
        // Avatar and cover are separate uploads, so their URLs differ.
        assertFalse(head.equals(org().get("imgs").getAsString()));
        // The local org copy must match the server, or other screens would show the old avatar.
        assertEquals(head, OrgManager.getInstance().getOrg().getHead());
        // The account page sets RESULT_OK so that the home screen can refresh from it.
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    @Test
    public void editNameAddressDescriptionIdeaAndPhone() {
        String phone = newPhone();
        registerOrg(phone, PWD, "绘本馆");
        OrgHomeActivity home = startAsOrg(phone);
        SimpleFragmentTitleActivity account = openAccount(home);

        SimpleFragmentTitleActivity edit = openEdit(account, "ly_name");
        // A name of only a space is rejected like an empty one.
        type(edit, "edit_modify", " ");
        click(edit, "iv_nav_right2");
        assertEquals("请输入机构名称", toast());
        save(account, edit, "edit_modify", "绘本小屋");
        assertEquals("绘本小屋", text(account, "name"));

        save(account, openEdit(account, "ly_area"), "edit_modify", "望京街1号");
        // The shown area prefixes the street with the org's city and areas, while the server
        // stores only the street in address (see 476).
        assertEquals("北京朝阳区望京望京街1号", text(account, "area"));
        edit = openEdit(account, "ly_descript");
        // Saving with the description left empty is rejected.
        click(edit, "iv_nav_right2");
        assertEquals("请输入机构简介", toast());
        save(account, edit, "descript_edit_text", "三千册中英文绘本");
        save(account, openEdit(account, "ly_teachingidea"), "edit_modify", "陪孩子慢慢读");
        assertEquals("陪孩子慢慢读", text(account, "teachingidea"));

        edit = openEdit(account, "ly_mobile");
        // A landline-style number is refused; only a mobile number is accepted.
        type(edit, "edit_modify", "010-123");
        click(edit, "iv_nav_right2");
        assertEquals("请输入正确的手机号码", toast());
        save(account, edit, "edit_modify", "13600001234");
        assertEquals("13600001234", text(account, "mobile"));

        JsonObject o = org();
        assertEquals("绘本小屋", o.get("name").getAsString());
        assertEquals("望京街1号", o.get("address").getAsString());
        assertEquals("三千册中英文绘本", o.get("descript").getAsString());
        assertEquals("陪孩子慢慢读", o.get("teachingidea").getAsString());
        assertEquals("13600001234", o.get("contactsPhone").getAsString());
        click(account, "iv_nav_left");
        returnTo(home, account);
        // Leaving the account page hands its result to home, which then shows the new name.
        assertEquals("绘本小屋", text(home, "tv_nick_name"));
    }

    @Test
    public void addressScreenPicksCityAndAreas() {
        String phone = newPhone();
        registerOrg(phone, PWD, "少年宫");
        // The city table loads asynchronously; the wait polls prepareForShowCityList until it
        // reports ready.
        CityManager.getInstance().initCityListData();
        waitFor("the city table", () -> CityManager.getInstance().prepareForShowCityList());
        SimpleFragmentTitleActivity account = openAccount(startAsOrg(phone));
        SimpleFragmentTitleActivity edit = openEdit(account, "ly_area");
        click(edit, "tv_area");
        CitySelectionActivity picker = next(CitySelectionActivity.class);
        ListView cities = view(picker, "lv_city");
        // A linear scan for 上海; if it were absent, the index would run past the adapter and throw.
        int shanghai = 0;
        while (!"上海".equals(((City) cities.getAdapter().getItem(shanghai)).getCityName())) {
            shanghai++;
        }
        cities.performItemClick(cities.getAdapter().getView(shanghai, null, cities), shanghai, 0);
        // Two dialogs follow the city, the big area then the small area, and the first entry is
        // picked in each.
        Classroom.pickInDialog(0);
        Classroom.pickInDialog(0);
        returnTo(edit, picker);
        assertEquals("上海浦东新区陆家嘴", text(edit, "tv_area"));
        save(account, edit, "edit_modify", "世纪大道1号");
        assertEquals("上海浦东新区陆家嘴世纪大道1号", text(account, "area"));
        JsonObject o = org();
        // The picked city, big area and small area are stored as separate fields apart from the
        // street.
        assertEquals(2, o.get("cityId").getAsInt());
        assertEquals("浦东新区", o.get("bigAreaName").getAsString());
        assertEquals("陆家嘴", o.get("smallAreaName").getAsString());
    }

    @Test
    public void previewPagesTheOrgsImages() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "陶艺坊");
        String base = SERVER.baseUrl() + "/upload/files/article/";
        // One image on the org plus two on the course (519) give the three pages the preview must
        // show.
        call(org, "org.modify", "{\"orgId\":" + org.getOrganizationId() + ",\"imgs\":\"" + base + "1.png\"}");
        call(org, "course.create", "{\"name\":\"拉坯\",\"imgs\":\"" + base + "2.png," + base + "3.png\"}");
        OrgHomeActivity home = startAsOrg(phone);
        click(home, "tab_more");
        click(home, "tv_preview");
        SimpleFragmentActivity preview = next(SimpleFragmentActivity.class);
        MyViewPager pager = view(preview, "pager");
        waitFor("the images", () -> pager.getAdapter().getCount() == 3);
    }

    static SimpleFragmentTitleActivity openAccount(OrgHomeActivity home) {
        click(home, "tab_more");
        click(home, "ly_more_account");
        return next(SimpleFragmentTitleActivity.class);
    }

    static SimpleFragmentTitleActivity openEdit(Activity account, String row) {
        click(account, row);
        return next(SimpleFragmentTitleActivity.class);
    }

    /** Types the new value, saves it and hands the result back to the account page. */
    static void save(Activity account, Activity edit, String field, String value) {
        type(edit, field, value);
        click(edit, "iv_nav_right2");
        waitFor("the edit saved", edit::isFinishing);
        returnTo(account, edit);
    }

    /**
     * Uses the first element of the array findById returns, asked with the logged-in user's
     * session.
     */
    static JsonObject org() {
        return call(me(), "org.findById", "{\"orgId\":" + me().getOrganizationId() + "}").getAsJsonArray().get(0).getAsJsonObject();
    }
}
