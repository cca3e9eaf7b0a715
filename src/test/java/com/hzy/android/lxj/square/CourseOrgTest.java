/*
 * Checks that an org's course, reached from the org's note on the visitor's square, shows the
 * server's data. The tests cover the course details, the course's image grid, the empty view for a
 * deleted course, and the org page with its teacher grid, images and dial action. Each test first
 * builds fresh server data with OrgCourse: an org, one course and a square note about it. It then
 * opens the visitor home, taps the note's course label through openCourse, and takes each
 * following screen with next(...). The org page is reached from the course details through to_org.
 */
package com.hzy.android.lxj.square;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brirovio.image.ImagePagerActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.Course;
import com.hzy.android.lxj.module.common.ui.activity.CourseDetailActivity;
import com.hzy.android.lxj.module.common.ui.activity.OrgDetailActivity;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A course's details from a note on the square, its organisation and a call to it; the
 * course's image grid.
 */
public class CourseOrgTest extends SquareTestBase {

    /**
     * Joined with commas, these become the course's imgs field. The pager assertions compare
     * against this array in order, so the order of the four entries matters.
     */
    private static final String[] IMGS = {"http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg",
            "http://127.0.0.1/c.jpg", "http://127.0.0.1/d.jpg"};

    /** The note's course label on the visitor's square, tapped. */
    private static CourseDetailActivity openCourse(OrgCourse oc) {
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), oc.article);
        in(row, "tv_course").performClick();
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        // The details load after a server reply, so the test waits for the name. "少儿美术" is the
        // name OrgCourse gives its course, so this helper only fits courses made by OrgCourse.
        waitFor("the course", () -> "少儿美术".equals(text(detail, "course_name")));
        return detail;
    }

    @Test
    public void courseDetailsFromSquareNote() {
        OrgCourse oc = new OrgCourse(String.join(",", IMGS));
        CourseDetailActivity detail = openCourse(oc);
        // The price was sent as the string "1200" and is expected back with a ￥ prefix.
        assertEquals("￥1200", text(detail, "course_price"));
        assertEquals("阳光艺术", text(detail, "org_name"));
        assertEquals("用色彩认识世界", text(detail, "course_introduce"));
        // OrgCourse sends "周六,09:00-10:30;周日,14:00-15:30". Each ';' and ',' in it becomes a line
        // break here, so the day and the time each get their own line.
        assertEquals("周六\n09:00-10:30\n周日\n14:00-15:30", text(detail, "course_class_time"));
        assertEquals(View.VISIBLE, view(detail, "to_org").getVisibility());
        // The course was created with no videos, so the video layout stays hidden.
        assertEquals(View.GONE, view(detail, "layout_vedio").getVisibility());
        ListAdapter info = ((GridView) view(detail, "course_info_grid")).getAdapter();
        // OrgCourse sets forAge, courseTypeName and classNumber, and the info grid is expected to
        // hold three cells.
        assertEquals(3, info.getCount());
    }

    @Test
    public void fourImageGridSkipsItsBlankCell() {
        OrgCourse oc = new OrgCourse(String.join(",", IMGS));
        CourseDetailActivity detail = openCourse(oc);
        GridView grid = view(detail, "gridView");
        // Four images give five cells, and cell 2 is a disabled blank. So positions 0 and 1 show
        // images 1 and 2, and positions 3 and 4 show images 3 and 4.
        assertEquals(5, grid.getAdapter().getCount());
        assertFalse(grid.getAdapter().isEnabled(2));
        // Position 3 must map past the blank cell to the third image, hence "3/4". Likewise
        // position 1 is the second image, hence "2/4" below.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ImagePagerActivity pager = next(ImagePagerActivity.class);
        // The pager always receives all four URLs in their original order, whichever cell was
        // tapped.
        assertArrayEquals(IMGS, pager.getIntent().getStringArrayExtra("image_urls"));
        assertEquals("3/4", text(pager, "tv_image_indicator"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2/4", text(next(ImagePagerActivity.class), "tv_image_indicator"));
    }

    @Test
    public void deletedCourseShowsEmptyView() {
        OrgCourse oc = new OrgCourse("");
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), oc.article);
        // The course is deleted after the row has loaded but before the tap. The row therefore
        // still offers the course label while the server no longer has the course.
        call(oc.org, "course.deleteCourse", "{\"id\":" + oc.course + "}");
        in(row, "tv_course").performClick();
        CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitFor("the empty view", () -> view(detail, "course_detail_null").getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(detail, "course_detail_show").getVisibility());
    }

    /** A course of the org with a new teacher, the given one's number. */
    private static void addTeacher(OrgCourse oc, int number) {
        // Teacher 1 joins the OrgCourse course, and every later teacher gets a new course named
        // 课N. Each teacher is registered with a fresh phone and named 老师N.
        int course = number == 1 ? oc.course : idOf(call(oc.org, "course.create", "{\"name\":\"课" + number + "\"}"));
        call(oc.org, "course.addCourseTeacher", "{\"id\":" + course + ",\"teacherphone\":\"" + newPhone()
                + "\",\"teachername\":\"老师" + number + "\"}");
    }

    /** The org's teacher grid, from the course's details. */
    private static GridView teacherHeads(OrgCourse oc) {
        // Every call starts from a new visitor home, so the grid reflects the teachers on the
        // server at that moment.
        click(openCourse(oc), "to_org");
        GridView heads = view(next(OrgDetailActivity.class), "teacher_head");
        // The teacher grid gets its adapter only after the org's data arrives.
        waitFor("the teachers", () -> heads.getAdapter() != null);
        return heads;
    }

    private static String name(View cell) {
        return ((TextView) in(cell, "tv_teacher_name")).getText().toString();
    }

    @Test
    public void teacherHeadsShowTenThenAllAfterMore() {
        OrgCourse oc = new OrgCourse("");
        for (int i = 1; i <= 10; i++) {
            addTeacher(oc, i);
        }
        // ten teachers: nothing is hidden, so the tenth cell is the tenth teacher
        GridView heads = teacherHeads(oc);
        // With exactly ten teachers nothing is cut, so the grid has ten cells in creation order.
        assertEquals(10, heads.getAdapter().getCount());
        View tenth = heads.getAdapter().getView(9, null, heads);
        assertEquals("老师10", name(tenth));
        assertEquals(View.GONE, in(tenth, "more_teacher_head").getVisibility());

        // eleven: the tenth cell is "more"; recycled for another teacher it shows that teacher
        addTeacher(oc, 11);
        GridView more = teacherHeads(oc);
        // With eleven teachers the grid still holds ten cells: nine teachers plus the "more" cell
        // at position 9.
        assertEquals(10, more.getAdapter().getCount());
        View moreCell = more.getAdapter().getView(9, null, more);
        assertEquals(View.GONE, in(moreCell, "layout_teacher").getVisibility());
        // The "more" cell is passed back as the recycled view for position 0. A teacher cell built
        // from it must show its teacher layout again and hide the "more" view.
        View first = more.getAdapter().getView(0, moreCell, more);
        assertEquals(View.VISIBLE, in(first, "layout_teacher").getVisibility());
        assertEquals(View.GONE, in(first, "more_teacher_head").getVisibility());
        in(more.getAdapter().getView(9, null, more), "more_teacher_head").performClick();
        // Tapping "more" lists all eleven, so position 9 becomes the tenth teacher.
        assertEquals(11, more.getCount());
        assertEquals("老师10", name(more.getAdapter().getView(9, null, more)));
    }

    @Test
    public void orgDetailsAndCall() {
        OrgCourse oc = new OrgCourse("");
        // These fields are set before any screen opens. The two images are later expected in the
        // org's pager.
        call(oc.org, "org.modify", "{\"address\":\"花园路8号\",\"descript\":\"社区美术小班\",\"teachingidea\":\"玩中学\",\"imgs\":\""
                + IMGS[0] + "," + IMGS[1] + "\"}");
        CourseDetailActivity course = openCourse(oc);
        click(course, "to_org");
        OrgDetailActivity org = next(OrgDetailActivity.class);
        waitFor("the org", () -> "阳光艺术".equals(text(org, "tv_head_title")));
        assertEquals("地址：花园路8号", text(org, "org_area"));
        assertEquals("简介：社区美术小班", text(org, "org_descript"));
        assertEquals("教学理念：玩中学", text(org, "org_teachingidea"));
        // Each org field is shown behind its label, and the phone is the one the org registered
        // with.
        assertEquals("联系电话：" + oc.phone, text(org, "org_phone"));
        waitFor("the org's courses", () -> ((android.widget.ListView) view(org, "org_course_listview")).getAdapter() != null);
        ListAdapter courses = ((android.widget.ListView) view(org, "org_course_listview")).getAdapter();
        assertEquals(1, courses.getCount());
        // The org's single course is the OrgCourse course.
        assertEquals(oc.course, ((Course) courses.getItem(0)).getId());

        click(org, "org_imgs");
        ImagePagerActivity images = next(ImagePagerActivity.class);
        assertArrayEquals(new String[]{IMGS[0], IMGS[1]}, images.getIntent().getStringArrayExtra("image_urls"));
        // The org's pager opens on the first of its two images.
        assertEquals("1/2", text(images, "tv_image_indicator"));

        click(org, "call_phone");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The call button only opens the dialer with the org's number; it places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + oc.phone, dial.getDataString());
        // The app also logs the call on the server. The request's params travel as a JSON string
        // inside the logged request, which is why the id's quotes appear escaped in the match.
        waitFor("the call log", () -> ShadowLog.getLogsForTag("RESTClient").stream().anyMatch(l ->
                l.msg.contains("\"reqName\":\"course.phoneCallLog\"") && l.msg.contains("{\\\"id\\\":" + oc.course + "}")));
    }
}
