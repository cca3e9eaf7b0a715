/*
 * Checks the square's media: a note's images open in a full-screen pager, and a note's video is
 * downloaded through the system DownloadManager before VideoPlayerActivity plays it. Files are
 * first posted to the test server with upload, and a parent's note carrying them is shared to the
 * square. The visitor home then opens that note's row. For the video, the test takes the download
 * service's part: it finds the queued request, copies the URL's bytes to the request's
 * destination, and broadcasts ACTION_DOWNLOAD_COMPLETE with the matching id. Only then does the
 * player switch from its progress view to the video.
 */
package com.hzy.android.lxj.square;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.brirovio.image.ImagePagerActivity;
import com.hzy.android.lxj.module.common.bean.bussiness.User;
import com.hzy.android.lxj.module.common.ui.activity.VideoPlayerActivity;
import com.hzy.android.lxj.module.visitor.VisitorHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * An article's images full screen, playing an article's video once it is downloaded.
 */
public class MediaTest extends SquareTestBase {

    @Test
    public void articleImagesFullScreen() throws Exception {
        User parent = newParent();
        // Each upload has different one-byte content, so the three files are distinct.
        String[] urls = {upload("a.jpg", new byte[]{1}), upload("b.jpg", new byte[]{2}), upload("c.jpg", new byte[]{3})};
        int id = toSquare(parent, note(parent, "{\"roleid\":1,\"content\":\"三张照片\",\"imgs\":\"" + String.join(",", urls) + "\"}"));
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), id);
        // The row shows the number of images, here three.
        assertEquals("3", ((android.widget.TextView) in(row, "tv_image_num")).getText().toString());
        in(row, "iv_show_image").performClick();

        ImagePagerActivity pager = next(ImagePagerActivity.class);
        assertArrayEquals(urls, pager.getIntent().getStringArrayExtra("image_urls"));
        // The tapped row image opens the pager on its first image.
        assertEquals("1/3", text(pager, "tv_image_indicator"));
        ViewPager vp = view(pager, "vp_image_pager");
        assertEquals(3, vp.getAdapter().getCount());
        // The indicator reads position plus one over the count, so position 2 of 3 shows "3/3".
        vp.setCurrentItem(2);
        assertEquals("3/3", text(pager, "tv_image_indicator"));
    }

    /** A parent's note with the video, on the square; returns its id. */
    private static int videoNote(User parent, String video) throws Exception {
        // The cover image is uploaded too, and videoUrl is the uploaded clip's URL.
        return toSquare(parent, note(parent, "{\"roleid\":1,\"content\":\"一段视频\",\"videos\":[{\"imageUrl\":\""
                + upload("clip.jpg", new byte[]{4}) + "\",\"videoUrl\":\"" + video + "\",\"type\":2}]}"));
    }

    @Test
    public void videoPlaysOnceDownloaded() throws Exception {
        // as on a device, the public folders (Movies, ...) are in the external storage's root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        User parent = newParent();
        // The bytes are not a real film; the assertions below check only the URI the VideoView
        // receives and its state.
        String video = upload("clip.mp4", "not really a film".getBytes());
        int id = videoNote(parent, video);
        VisitorHomeActivity home = openAsVisitor();
        View row = articleRow(view(home, "list_view"), id);
        assertEquals(View.VISIBLE, in(row, "iv_player").getVisibility());
        in(row, "iv_show_video").performClick();

        VideoPlayerActivity player = next(VideoPlayerActivity.class);
        // Until the file is on disk, the player shows progress and keeps the video view hidden.
        assertEquals(View.VISIBLE, view(player, "progress").getVisibility());
        VideoView videoView = view(player, "video_view");
        assertEquals(View.GONE, videoView.getVisibility());

        // the download service: fetch the enqueued file to its destination, then tell the app
        DownloadManager dm = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        long downloadId = 0;
        DownloadManager.Request request = null;
        // The request's id is not known to the test, so ids 0 to 99 are probed. downloadId is
        // assigned before each probe, so it keeps the id that matched rather than the loop's next
        // value.
        for (long i = 0; request == null && i < 100; i++) {
            request = downloads.getRequest(downloadId = i);
        }
        assertNotNull(request);
        assertEquals(video, shadowOf(request).getUri().toString());
        // The file is written where the app's request asked for it, replacing any earlier copy.
        File file = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(video).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The broadcast carries the found id; the player is expected to act on the completion of
        // its own request.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));

        ShadowVideoView shadow = shadowOf(videoView);
        // Playback starts on the local file's absolute path, not on the remote URL.
        waitFor("the video", () -> file.getAbsolutePath().equals(shadow.getVideoURIString()));
        assertEquals(View.VISIBLE, videoView.getVisibility());
        assertEquals(View.GONE, view(player, "progress").getVisibility());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // played again, the downloaded file plays at once
        in(row, "iv_show_video").performClick();
        VideoPlayerActivity again = next(VideoPlayerActivity.class);
        assertEquals(file.getAbsolutePath(), shadowOf((VideoView) view(again, "video_view")).getVideoURIString());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void videoWithNoExtensionInItsNameIsFetched() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        User parent = newParent();
        // The file name has no extension, so the URL's last segment has none either.
        String video = upload("clip", "not really a film".getBytes());
        int id = videoNote(parent, video);
        in(articleRow(view(openAsVisitor(), "list_view"), id), "iv_show_video").performClick();

        VideoPlayerActivity player = next(VideoPlayerActivity.class);
        assertEquals(View.VISIBLE, view(player, "progress").getVisibility());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = null;
        for (long i = 0; request == null && i < 100; i++) {
            request = downloads.getRequest(i);
        }
        assertEquals(video, shadowOf(request).getUri().toString());
        // The destination's file name must equal everything after the URL's last '/', even without
        // an extension.
        assertEquals(video.substring(video.lastIndexOf('/') + 1), new File(shadowOf(request).getDestination().getPath()).getName());
    }
}
