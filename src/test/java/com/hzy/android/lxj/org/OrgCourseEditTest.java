/*
 * Drives the org's course screen against the test server, for both creating and modifying a
 * course. Each test registers an org and opens the screen, either from the square tab's nav button
 * or from a course row's modify button. It fills the screen through taps, dialogs and the
 * class-time fragments, saves, and reads the course back with course.findByOrg. Class times appear
 * one part per line on screen and in a comma-and-semicolon form on the server. The two static
 * helpers feed the weekday dialog and make a file readable as a video to Robolectric's media
 * retriever.
 */
package com.hzy.android.lxj.org;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.manager.CourseListManager;
import com.hzy.android.lxj.module.org.ui.activity.OrgCreateCourseActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.org.ui.fragment.OrgAddCourseTimeFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgCourseTimeFragment;
import com.hzy.android.lxj.module.org.ui.fragment.OrgSquareFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A course created with images, a video, class times, ages, places and price; a course
 * modified; the create screen's checks.
 */
public class OrgCourseEditTest extends OrgBase {

    /**
     * Fills every field of the create screen and saves. It then checks the home list, the shared
     * course manager and the server's copy field by field.
     */
    @Test
    public void createCourseWithPhotoVideoTimesAgesPlacesAndPrice() {
        String phone = newPhone();
        registerOrg(phone, PWD, "美术馆少儿部");
        OrgHomeActivity home = startAsOrg(phone);
        // The square tab's right nav button opens the create screen, and next takes the activity
        // it started.
        in(fragmentView(home, OrgSquareFragment.class), "iv_nav_right").performClick();
        OrgCreateCourseActivity create = next(OrgCreateCourseActivity.class);

        type(create, "course_name", "水彩入门");
        type(create, "course_edit_text", "用水彩画四季");
        click(create, "layout_type_name");
        // Index 2 in the type dialog is the entry the screen then shows as 美术, and the server
        // stores the same text as courseTypeName.
        pickInDialog(2);
        assertEquals("美术", text(create, "course_type_name"));

        click(create, "layout_class_time");
        // Opening class times leads through the times list straight to the add-time form, so both
        // fragments are taken in turn before any tap.
        OrgCourseTimeFragment times = next(OrgCourseTimeFragment.class);
        OrgAddCourseTimeFragment addTime = next(OrgAddCourseTimeFragment.class);
        click(addTime, "layout_time_weekend");
        // Only from-hour 9, to-hour 10 and to-minute 30 are set. The from-minute wheel is left
        // alone, which still gives the 09:00-10:30 asserted below.
        tapWheel(addTime, "wheel_from_hour", 9);
        tapWheel(addTime, "wheel_to_hour", 10);
        tapWheel(addTime, "wheel_to_min", 30);
        assertEquals("09:00-10:30", text(addTime, "time"));
        // Saving the time returns to the times list, and its left nav button returns to the create
        // screen. That screen shows the days and the span on two lines.
        click(addTime, "iv_nav_right2");
        returnTo(times, addTime);
        click(times, "iv_nav_left");
        returnTo(create, times);
        assertEquals("周六日\n09:00-10:30", text(create, "course_class_time"));

        click(create, "layout_for_age");
        // Age, class size and price share one two-field dialog with the ids edit_from_age and
        // edit_to_age; only the unit differs. So 3 and 6 give 3-6岁, 10 and 20 give 10-20人, and 200
        // and 45 give 200元/45分钟.
        dialogType("edit_from_age", "3");
        dialogType("edit_to_age", "6");
        dialogClick("tv_confirm_dialog");
        assertEquals("3-6岁", text(create, "for_age"));
        click(create, "layout_class_number");
        dialogType("edit_from_age", "10");
        dialogType("edit_to_age", "20");
        dialogClick("tv_confirm_dialog");
        assertEquals("10-20人", text(create, "class_number"));
        click(create, "layout_price");
        dialogType("edit_from_age", "200");
        dialogType("edit_to_age", "45");
        dialogClick("tv_confirm_dialog");
        assertEquals("200元/45分钟", text(create, "course_price"));

        // the add cell: record a video with the app's recorder, then take a photo with the camera app
        GridView grid = view(create, "noScrollgridview");
        // The grid is clicked at position 0 both times, with choice 0 taken in its dialog. The
        // first started activity is the recorder and the second is the camera capture checked
        // below.
        grid.performItemClick(null, 0, 0);
        pickInDialog(0);
        Intent record = nextStarted();
        // The file is written under the app's external files folder and registered as decodable
        // before the recorder's result names its path under string_extra.
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "lesson.mp4");
        writeImage(video.getPath());
        decodableVideo(video.getPath());
        answer(create, record, new Intent().putExtra("string_extra", video.getPath()));
        grid.performItemClick(null, 0, 0);
        pickInDialog(0);
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result carries no data, so the image is written at the EXTRA_OUTPUT path
        // that the screen put in the camera intent.
        writeImage(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        answer(create, camera, null);

        click(create, "iv_nav_right2");
        // The screen finishes only after saving, so the test polls rather than asserting at once.
        waitFor("the course saved", create::isFinishing);
        returnTo(home, create);
        ListView lv = list(home);
        // With one course the home list's adapter reports 3 items, and the other tests show two
        // courses giving 4. So the list holds two rows besides the courses.
        waitFor("the new course listed", () -> lv.getAdapter().getCount() == 3);
        row(lv, "水彩入门");
        // The shared course manager's list must also end up holding exactly this one course.
        waitFor("the role's courses reloaded", () -> CourseListManager.getInstance().getmCourses() != null
                && CourseListManager.getInstance().getmCourses().size() == 1);
        JsonObject c = call(me(), "course.findByOrg", "{\"orgId\":" + me().getOrganizationId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("水彩入门", c.get("coursename").getAsString());
        assertEquals("用水彩画四季", c.get("courseintroduce").getAsString());
        assertEquals("美术", c.get("courseTypeName").getAsString());
        // The server keeps a class time as days and span joined by a comma, where the screen
        // showed them on separate lines.
        assertEquals("周六日,09:00-10:30", c.get("classTime").getAsString());
        assertEquals("3-6岁", c.get("forAge").getAsString());
        assertEquals("10-20人", c.get("classNumber").getAsString());
        assertEquals("200元/45分钟", c.get("price").getAsString());
        // Uploaded media come back as server URLs: the image under /upload/files/, and the video
        // ending in .mp4 with its cover image also on the server.
        assertTrue(c.get("imgs").getAsString().startsWith(SERVER.baseUrl() + "/upload/files/"));
        JsonObject v = c.getAsJsonArray("videos").get(0).getAsJsonObject();
        assertTrue(v.get("videoUrl").getAsString().endsWith(".mp4"));
        assertTrue(v.get("imageUrl").getAsString().startsWith(SERVER.baseUrl()));
    }

    /**
     * Edits a course made directly on the server. The screen must load its fields and add a third
     * class time to the two stored ones. It must keep the stored image, video and publishstatus,
     * and drop the video once it is deleted on screen.
     */
    @Test
    public void modifyCourseKeepsItsMediaAndJoinsClassTimes() {
        String phone = newPhone();
        User org = registerOrg(phone, PWD, "琴行");
        String img = SERVER.baseUrl() + "/upload/files/article/1.png";
        // The course starts with two class times separated by a semicolon, one image URL, one
        // video and publishstatus 1.
        call(org, "course.create", "{\"name\":\"钢琴启蒙\",\"price\":\"100元/60分钟\",\"publishstatus\":1,\"imgs\":\"" + img
                + "\",\"classTime\":\"周六日,09:00-10:30;周三,18:00-19:00\",\"forAge\":\"4-6岁\",\"videos\":[{\"videoUrl\":\""
                + SERVER.baseUrl() + "/upload/files/article/2.mp4\",\"imageUrl\":\"" + img + "\",\"type\":2}]}");
        OrgHomeActivity home = startAsOrg(phone);
        ListView lv = list(home);
        waitFor("courses", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        in(row(lv, "钢琴启蒙"), "list_item_modify").performClick();
        OrgCreateCourseActivity modify = next(OrgCreateCourseActivity.class);
        assertEquals("钢琴启蒙", text(modify, "course_name"));
        assertEquals("100元/60分钟", text(modify, "course_price"));
        // On screen each day set and each span take a line of their own, so two stored times
        // become four lines.
        assertEquals("周六日\n09:00-10:30\n周三\n18:00-19:00", text(modify, "course_class_time"));

        type(modify, "course_name", "钢琴进阶");
        click(modify, "layout_class_time");
        OrgCourseTimeFragment times = next(OrgCourseTimeFragment.class);
        assertEquals(2, ((ListView) view(times, "list_class_time")).getAdapter().getCount());
        click(times, "iv_nav_right2");
        OrgAddCourseTimeFragment addTime = next(OrgAddCourseTimeFragment.class);
        click(addTime, "layout_time_custom");
        // Custom days 0, 2 and 4 are Monday, Wednesday and Friday, which show as 周一、三、五 once the
        // dialog is confirmed.
        pickWeekdays(0, 2, 4);
        dialogClick("tv_confirm_dialog");
        assertEquals("周一、三、五", text(addTime, "week"));
        // From-hour 8 and to-hour 9, with both minute wheels untouched, give 08:00-09:00.
        tapWheel(addTime, "wheel_from_hour", 8);
        tapWheel(addTime, "wheel_to_hour", 9);
        click(addTime, "iv_nav_right2");
        returnTo(times, addTime);
        click(times, "iv_nav_left");
        returnTo(modify, times);

        click(modify, "iv_nav_right2");
        waitFor("the course saved", modify::isFinishing);
        returnTo(home, modify);
        row(lv, "钢琴进阶");
        assertEquals(3, lv.getAdapter().getCount());
        JsonObject c = call(me(), "course.findByOrg", "{\"orgId\":" + me().getOrganizationId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("钢琴进阶", c.get("coursename").getAsString());
        // The new time is appended after the stored ones with a semicolon, in the same
        // day-comma-span form.
        assertEquals("周六日,09:00-10:30;周三,18:00-19:00;周一、三、五,08:00-09:00", c.get("classTime").getAsString());
        // The image, publish status and video URL must survive a save that only changed the name
        // and the times.
        assertEquals(img, c.get("imgs").getAsString());
        assertEquals(1, c.get("publishstatus").getAsInt());
        assertTrue(c.getAsJsonArray("videos").get(0).getAsJsonObject().get("videoUrl").getAsString().endsWith("/2.mp4"));

        // the saved video deleted on the screen is gone from the course once it is saved
        in(row(lv, "钢琴进阶"), "list_item_modify").performClick();
        OrgCreateCourseActivity again = next(OrgCreateCourseActivity.class);
        // iv_delete removes the one stored video, so the next save must leave the course with an
        // empty videos array.
        click(again, "iv_delete");
        click(again, "iv_nav_right2");
        waitFor("the course saved", again::isFinishing);
        assertEquals(0, call(me(), "course.findByOrg", "{\"orgId\":" + me().getOrganizationId() + "}")
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("videos").size());
    }

    /**
     * Each check on the create screen must block the action it guards. A blank name blocks saving,
     * a half-filled price or a reversed age range blocks its dialog, and a custom day choice with
     * no days blocks the time. No course may reach the server.
     */
    @Test
    public void courseRefusedWithoutItsRequiredFields() {
        String phone = newPhone();
        registerOrg(phone, PWD, "围棋社");
        OrgHomeActivity home = startAsOrg(phone);
        in(fragmentView(home, OrgSquareFragment.class), "iv_nav_right").performClick();
        OrgCreateCourseActivity create = next(OrgCreateCourseActivity.class);

        // A name of two spaces counts as no name.
        type(create, "course_name", "  ");
        click(create, "iv_nav_right2");
        assertEquals("请输入课程名", toast());
        assertFalse(create.isFinishing());

        click(create, "layout_price");
        // Only the first price field is filled. The dialog refuses it, stays showing and leaves
        // the price text empty.
        dialogType("edit_from_age", "150");
        dialogClick("tv_confirm_dialog");
        assertEquals("请输入多少分钟", toast());
        assertTrue(dialog().isShowing());
        dialog().dismiss();
        assertEquals("", text(create, "course_price"));

        click(create, "layout_for_age");
        // A from-age of 8 above a to-age of 3 is refused with a toast naming both numbers.
        dialogType("edit_from_age", "8");
        dialogType("edit_to_age", "3");
        dialogClick("tv_confirm_dialog");
        assertEquals("8大于3", toast());
        dialog().dismiss();
        assertEquals("", text(create, "for_age"));

        click(create, "layout_class_time");
        next(OrgCourseTimeFragment.class);
        OrgAddCourseTimeFragment addTime = next(OrgAddCourseTimeFragment.class);
        click(addTime, "layout_time_custom");
        // Confirming the custom-day dialog with no day ticked leaves no days chosen, so saving the
        // time is refused and the form stays open.
        dialogClick("tv_confirm_dialog");
        click(addTime, "iv_nav_right2");
        assertEquals("请选择星期", toast());
        assertFalse(addTime.isFinishing());
        // courses() still reads "[]", so none of the refused steps reached the server.
        assertEquals("[]", courses());
    }

    /** Ticks days in the showing weekday dialog (0 is Monday). */
    static void pickWeekdays(int... days) {
        // Each index is passed as both position and id with the adapter's row view for it, so days
        // are toggled in the order given.
        ListView week = (ListView) dialogView("list_week");
        for (int d : days) {
            week.performItemClick(week.getAdapter().getView(d, null, week), d, d);
        }
    }

    /** The device's media decoder can read a frame of the file. */
    static void decodableVideo(String path) {
        // Registers a width and height of 8 and a 2000 ms duration, plus an 8x8 frame at 1,000,000
        // µs (one second in), so metadata and frame lookups on that path succeed.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "8");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "8");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
    }
}
