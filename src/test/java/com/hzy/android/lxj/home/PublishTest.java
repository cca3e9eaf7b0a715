/*
 * Robolectric tests drive the photo button on the parent, teacher and org home screens into the
 * publish screen, through the album, the system camera, the video recorder or the device's video
 * list. They then check the posted note on the server through newest(), and the uploaded files
 * through fetch(). image() and video() put real files on external storage before a screen reads
 * them; video() also registers metadata and a frame with the shadow retriever. answerOk() replies
 * to a pending camera request, and pickCourse() goes through the course picker and hands its
 * result back with returnTo(). One test also reads the static Bimp fields that the album and the
 * publish grid share.
 */
package com.hzy.android.lxj.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hzy.android.lxj.MainActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.CourseListActivity;
import com.hzy.android.lxj.module.common.ui.activity.ParentListActivity;
import com.hzy.android.lxj.module.common.ui.activity.VideoActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgHomeActivity;
import com.hzy.android.lxj.module.org.ui.activity.OrgPublishArticleActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentHomeActivity;
import com.hzy.android.lxj.module.parent.ui.activity.ParentPublishArticleActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherHomeActivity;
import com.hzy.android.lxj.module.teacher.ui.activity.TeacherPublishArticleActivity;
import com.hzy.android.lxj.toolkit.camara.VideoCameraActivity;
import com.zallario.show.image.activity.AlbumActivity;
import com.zallario.show.image.activity.GalleryActivity;
import com.zallario.show.image.util.Bimp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a note from the home's photo button: album, camera, recorded or picked video;
 * the course; for a teacher or org the parents; the uploads and the post.
 */
public class PublishTest extends HomeTest {

    /** A JPEG on external storage; returns its path. */
    static String image(String name, int width) throws Exception {
        // The name may hold a folder, as in "DCIM/a.jpg", which is why the parent directories are
        // made first.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The height is fixed at 30 and only the width varies, so each image has different
            // bytes; smallCameraShotsAreSavedAndPosted decodes these widths (400 and 300) back
            // from the uploads.
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The returned path is the DATA value tests register with Media.put, and the file tests
        // read back to compare against the uploaded bytes.
        return f.getPath();
    }

    /** A 2 s video file at path, with the frame a thumbnail is taken from. */
    static void video(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The body is 4096 zero bytes, and the teacher test asserts that the uploaded video is
            // exactly that long.
            out.write(new byte[4096]);
        }
        // Registered against the path, so code that opens a retriever on this file reads 320x240
        // and a duration of 2000 ms.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame is at 1,000,000 µs, that is 1 s, the middle of the 2 s clip; the teacher test
        // only asserts that the resulting thumbnail upload is non-empty.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    /** Answers the screen's last request for a result (e.g. the system camera) with OK. */
    static void answerOk(Activity caller) {
        // The caller must have started an activity for a result that has not been consumed yet,
        // since each call takes the next pending request.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        // The data is null because the camera output is the file the test has just written
        // (workupload.jpg), so only RESULT_OK matters.
        shadowOf(caller).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /** Picks the course with the given position in the course picker. */
    static void pickCourse(Activity publish, int position) {
        click(publish, "publish_course");
        CourseListActivity courses = next(CourseListActivity.class);
        ViewGroup labels = view(courses, "fl_project");
        // The course labels arrive asynchronously, so clicking before they exist would hit a null
        // child.
        waitFor("the courses", () -> labels.getChildCount() > 0);
        labels.getChildAt(position).performClick();
        // The picker must already be finishing after the label click, otherwise returnTo fails its
        // assertion.
        returnTo(publish, courses);
    }

    /** The newest article the user's list holds as the given role. */
    static JsonObject newest(User user, int role) {
        // The role goes straight into the JSON body; every test here asks with role 1 for parents.
        JsonArray list = call(user, "article.getArticalByUserid", "{\"roleid\":" + role + "}").getAsJsonArray();
        // An empty list gives null, which the teacher test relies on to show that an unpicked
        // parent received nothing.
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void parentPostsAlbumPhotosFromLauncher() throws Exception {
        User school = newOrg();
        User parent = signIn(parentIn(school, newCourse(school, "Piano"), "Mia"));
        // Media.register("media") is called before the two photos are put, so the album can list a
        // and b.
        Media.register("media");
        String a = image("DCIM/a.jpg", 40), b = image("DCIM/b.jpg", 50);
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, a);
        Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, b);

        Robolectric.buildActivity(MainActivity.class).setup();
        ParentHomeActivity home = next(ParentHomeActivity.class);
        click(home, "tab_photo");
        // Option 3 of the photo dialog leads to the album.
        choose(3);
        AlbumActivity album = next(AlbumActivity.class);
        GridView grid = view(album, "gv_album");
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 0);
        // After selecting grid items 0 and 1, tv_nav_right confirms the choice and ends the album.
        click(album, "tv_nav_right");
        returnTo(home, album);

        ParentPublishArticleActivity publish = next(ParentPublishArticleActivity.class);
        // The parent belongs to one course, so it is prefilled and no pickCourse is needed.
        assertEquals("Piano", text(publish, "course_name"));
        ((GridView) view(publish, "noScrollgridview")).performItemClick(null, 0, 0);
        GalleryActivity gallery = next(GalleryActivity.class);
        // The assertions below show that tv_nav_right in the preview drops the shown photo (a),
        // leaving only b to upload.
        click(gallery, "tv_nav_right");
        click(gallery, "iv_nav_left");
        returnTo(publish, gallery);
        type(publish, "course_edit_text", "Mia played a duet");
        click(publish, "iv_nav_right2");
        // The publish screen finishing is taken as the sign that the uploads and the post are
        // done.
        waitFor("the post", publish::isFinishing);

        JsonObject note = newest(parent, 1);
        assertEquals("Mia played a duet", note.get("content").getAsString());
        assertEquals("Piano", note.get("courseName").getAsString());
        // imgs holds the uploaded URLs joined by commas.
        String[] imgs = note.get("imgs").getAsString().split(",");
        assertEquals(1, imgs.length);
        assertArrayEquals(Files.readAllBytes(new File(b).toPath()), fetch(imgs[0]));
    }

    @Test
    public void deletingInThePreviewKeepsTheGridLoaderInStep() throws Exception {
        User school = newOrg();
        User parent = signIn(parentIn(school, newCourse(school, "Piano"), "Mia"));
        Media.register("media");
        String a = image("DCIM/a.jpg", 40), b = image("DCIM/b.jpg", 50), c = image("DCIM/c.jpg", 60);
        for (String path : Arrays.asList(a, b, c)) {
            Media.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, path);
        }
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_photo");
        choose(3);
        AlbumActivity album = next(AlbumActivity.class);
        for (int i = 0; i < 3; i++) {
            ((GridView) view(album, "gv_album")).performItemClick(null, i, 0);
        }
        click(album, "tv_nav_right");
        returnTo(home, album);

        // The publish screen is built with its own controller from the intent home started, so the
        // test can drive its lifecycle by hand.
        ActivityController<ParentPublishArticleActivity> screen = Robolectric.buildActivity(
                ParentPublishArticleActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ParentPublishArticleActivity publish = screen.get();
        pickCourse(publish, 0);
        // A full stop and restart cycle runs the grid loader again; the wait for Bimp.max == 3
        // shows it has counted all three selected photos.
        screen.pause().stop().restart().start().resume();
        waitFor("the grid loaded", () -> Bimp.max == 3);
        GridView grid = view(publish, "noScrollgridview");
        // Position 1 is photo b, which the preview then removes.
        grid.performItemClick(null, 1, 0);
        GalleryActivity gallery = next(GalleryActivity.class);
        // The publish screen is paused and stopped while the gallery is on top, as on a device.
        screen.pause().stop();
        click(gallery, "tv_nav_right");
        click(gallery, "iv_nav_left");
        returnTo(publish, gallery);
        screen.restart();
        // Checked after restart but before start: with b removed, two bitmaps remain, so Bimp.max
        // must have dropped to 2 or less before the grid loads again.
        assertTrue(Bimp.max <= Bimp.tempSelectBitmap.size());
        screen.start().resume();
        // Two photos remain, yet the count is 3: the cell after the last photo is the one the
        // camera tests click to add another shot.
        waitFor("the grid", () -> grid.getAdapter().getCount() == 3);

        type(publish, "course_edit_text", "Two of three");
        click(publish, "iv_nav_right2");
        waitFor("the post", publish::isFinishing);
        String[] imgs = newest(parent, 1).get("imgs").getAsString().split(",");
        assertEquals(2, imgs.length);
        // Byte arrays are compared as strings inside a set, because the order of the uploaded URLs
        // is not asserted; a and c must be the two sent.
        Set<String> sent = new HashSet<String>();
        for (String img : imgs) {
            sent.add(Arrays.toString(fetch(img)));
        }
        assertEquals(new HashSet<String>(Arrays.asList(Arrays.toString(Files.readAllBytes(new File(a).toPath())),
                Arrays.toString(Files.readAllBytes(new File(c).toPath())))), sent);
    }

    @Test
    public void parentPostsCameraPhotoAfterRefusals() throws Exception {
        User school = newOrg();
        User parent = signIn(parentIn(school, newCourse(school, "Piano"), "Mia"));
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_photo");
        // Option 2 of the home photo dialog starts the system camera for a result.
        choose(2);
        // The photo file is written before answering, since the result carries no data and the
        // screen reads this file.
        image("workupload.jpg", 60);
        answerOk(home);
        ParentPublishArticleActivity publish = next(ParentPublishArticleActivity.class);

        click(publish, "iv_nav_right2");
        // The order of the refusals shows the publish screen checks the content first, then the
        // course (218), then the media (228).
        assertEquals("请输入内容！", toast());
        type(publish, "course_edit_text", "A drawing");
        click(publish, "iv_nav_right2");
        assertEquals("请选择课程！", toast());
        pickCourse(publish, 0);
        assertEquals("Piano", text(publish, "course_name"));

        GridView grid = view(publish, "noScrollgridview");
        grid.performItemClick(null, 0, 0);
        GalleryActivity gallery = next(GalleryActivity.class);
        // Removing the only photo in the preview leaves nothing to upload, so the next post is
        // refused.
        click(gallery, "tv_nav_right");
        returnTo(publish, gallery);
        click(publish, "iv_nav_right2");
        assertEquals("请选择图片或者视频", toast());

        // With no photos left, position 0 is the add cell, which reopens the source dialog.
        grid.performItemClick(null, 0, 0);
        choose(2);
        // The file is rewritten at width 70 at the same path before this second camera answer.
        image("workupload.jpg", 70);
        answerOk(publish);
        click(publish, "iv_nav_right2");
        waitFor("the post", publish::isFinishing);
        JsonObject note = newest(parent, 1);
        assertEquals("A drawing", note.get("content").getAsString());
        assertEquals(1, note.get("imgs").getAsString().split(",").length);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void smallCameraShotsAreSavedAndPosted() throws Exception {
        User school = newOrg();
        User parent = signIn(parentIn(school, newCourse(school, "Piano"), "Mia"));
        ParentHomeActivity home = Robolectric.buildActivity(ParentHomeActivity.class).setup().get();
        click(home, "tab_photo");
        choose(2);
        image("workupload.jpg", 400);
        answerOk(home);
        ParentPublishArticleActivity publish = next(ParentPublishArticleActivity.class);
        ((GridView) view(publish, "noScrollgridview")).performItemClick(null, 1, 0);
        choose(0);
        SystemClock.sleep(1000);
        // The same path is overwritten at width 300; since both 400 and 300 come back from the
        // server, the first shot must have been kept elsewhere before this write.
        image("workupload.jpg", 300);
        answerOk(publish);
        type(publish, "course_edit_text", "Two small shots");
        pickCourse(publish, 0);
        click(publish, "iv_nav_right2");
        waitFor("the post", publish::isFinishing);

        Set<Integer> widths = new HashSet<Integer>();
        for (String img : newest(parent, 1).get("imgs").getAsString().split(",")) {
            byte[] shot = fetch(img);
            widths.add(BitmapFactory.decodeByteArray(shot, 0, shot.length).getWidth());
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(400, 300)), widths);
    }

    @Test
    public void teacherPostsRecordedVideoToPickedParentOnly() throws Exception {
        User school = newOrg();
        int course = newCourse(school, "Drums");
        User mia = parentIn(school, course, "Mia"), leo = parentIn(school, course, "Leo");
        signIn(teacherOf(school, course));
        TeacherHomeActivity home = Robolectric.buildActivity(TeacherHomeActivity.class).setup().get();
        click(home, "tab_photo");
        // Option 0 of the teacher's dialog opens the in-app video recorder; the two clicks below
        // start and stop recording.
        choose(0);
        VideoCameraActivity camera = next(VideoCameraActivity.class);
        click(camera, "btn_record");
        click(camera, "btn_record");
        // The fake clip and its metadata are made at the path the recorder returns, before the
        // home screen receives that result.
        video(shadowOf(camera).getResultIntent().getStringExtra("string_extra"));
        returnTo(home, camera);

        TeacherPublishArticleActivity publish = next(TeacherPublishArticleActivity.class);
        type(publish, "course_edit_text", "Drum solo");
        click(publish, "publish_parent");
        // Choosing parents before a course is refused.
        assertEquals("请先选择课程", toast());
        pickCourse(publish, 0);
        click(publish, "iv_nav_right2");
        // A teacher cannot post without at least one parent picked.
        assertEquals("请选择家长", toast());
        click(publish, "publish_parent");
        ParentListActivity parents = next(ParentListActivity.class);
        ListView lv = view(parents, "lv");
        // The parents are listed by name, Leo then Mia, so row 1 below is Mia.
        assertEquals(Arrays.asList("Leo", "Mia"), texts(lv, "tv_baby_name"));
        lv.performItemClick(row(lv, 1), 1, 1);
        click(parents, "iv_nav_right2");
        returnTo(publish, parents);
        click(publish, "iv_nav_right2");
        waitFor("the post", publish::isFinishing);

        JsonObject note = newest(mia, 1);
        assertEquals("Drum solo", note.get("content").getAsString());
        JsonObject v = note.getAsJsonArray("videos").get(0).getAsJsonObject();
        assertEquals(1, v.get("type").getAsInt());
        // 4096 matches the size video() wrote, so the file went up unchanged.
        assertEquals(4096, fetch(v.get("videoUrl").getAsString()).length);
        assertTrue(fetch(v.get("imageUrl").getAsString()).length > 0);
        // Only Mia gets the note and one message; Leo, unpicked, gets neither.
        assertEquals(1, call(mia, "message.findByUserRole", "{\"roleType\":1}").getAsJsonArray().size());
        assertEquals(null, newest(leo, 1));
        assertEquals(0, call(leo, "message.findByUserRole", "{\"roleType\":1}").getAsJsonArray().size());
    }

    @Test
    public void noVideoOnTheDeviceIsSaid() {
        signIn(newOrg());
        // Media is registered with no rows, so the device appears to have no videos.
        Media.register("media");
        OrgHomeActivity home = Robolectric.buildActivity(OrgHomeActivity.class).setup().get();
        click(home, "tab_photo");
        choose(1);
        VideoActivity videos = next(VideoActivity.class);
        AtomicBoolean searched = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks in order, so once this marker runs, the search the video
        // screen queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> searched.set(true));
        waitFor("the video search", searched::get);
        // Idling the main looper delivers the search's result to the screen before the text is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view(videos, "myText").getVisibility());
        assertEquals("本机没有视频", text(videos, "myText"));
    }

    @Test
    public void orgPostsPickedVideoToAllParents() throws Exception {
        User school = signIn(newOrg());
        int course = newCourse(school, "Dance");
        User mia = parentIn(school, course, "Mia"), leo = parentIn(school, course, "Leo");
        String clip = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4").getPath();
        video(clip);
        Media.register("media");
        // The row carries the columns the video list reads: path, id 7, title, MIME type and the
        // 4096-byte size.
        Media.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, clip,
                MediaStore.Video.Media._ID, 7, MediaStore.Video.Media.TITLE, "clip",
                MediaStore.Video.Media.MIME_TYPE, "video/mp4", MediaStore.Video.Media.SIZE, 4096L);

        OrgHomeActivity home = Robolectric.buildActivity(OrgHomeActivity.class).setup().get();
        click(home, "tab_photo");
        choose(1);
        VideoActivity videos = next(VideoActivity.class);
        GridView grid = view(videos, "myGrid");
        // The list loads asynchronously; one registered clip gives one cell.
        waitFor("the videos", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        // The "unfinished" button confirms the picked clip and ends the screen.
        click(videos, "unfinished");
        returnTo(home, videos);

        OrgPublishArticleActivity publish = next(OrgPublishArticleActivity.class);
        type(publish, "course_edit_text", "Recital");
        pickCourse(publish, 0);
        click(publish, "publish_parent");
        ParentListActivity parents = next(ParentListActivity.class);
        // Select-all picks every parent of the course, so both Mia and Leo get the note.
        click(parents, "bt_selectall");
        click(parents, "iv_nav_right2");
        returnTo(publish, parents);
        click(publish, "iv_nav_right2");
        waitFor("the post", publish::isFinishing);

        assertEquals("Recital", newest(mia, 1).get("content").getAsString());
        assertEquals("Recital", newest(leo, 1).get("content").getAsString());
        assertEquals(1, newest(leo, 1).getAsJsonArray("videos").size());
    }
}
