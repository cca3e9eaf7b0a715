/*
 * Lists MP4 videos under 30 MB from the device's external MediaStore for an Activity. getVideoList
 * queries the video table once. For each row it runs a second query on the thumbnail table by
 * video id to attach a thumbnail path, then filters by file suffix and by size using
 * convertFileSize. Both queries go through managedQuery, which leaves the cursors to the
 * Activity's lifecycle instead of closing them here.
 */
package com.hzy.android.lxj.module.common.manager;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.hzy.android.lxj.module.common.bean.bussiness.VideoInfo;

import java.util.ArrayList;

public class VideoManager {
    private static VideoManager instance = null;

    public static VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }

        return instance;
    }

    public ArrayList<VideoInfo> getVideoList(Activity context) {
        // MediaStore.Video.Media.EXTERNAL_CONTENT_URI表示外部存储的URI
        Uri mVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        //MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI表示外部存储的URI
        Uri mThumbUri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
        // Thumbnail rows are matched to videos by VIDEO_ID, and DATA holds the thumbnail's file
        // path.
        String[] thumbColumns = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.SIZE};
        //获得一个游标
        Cursor cursor = context.managedQuery(mVideoUri,
                mediaColumns, null, null, null);
        ArrayList<VideoInfo> videoList = new ArrayList<VideoInfo>();
        // An empty result skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                VideoInfo video = new VideoInfo();
                video.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                video.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
                video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                video.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                //取得文件ID
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                //选择条件
                String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=?";
                //通过Uri和Cursor并不能直接取得缩略图的路径，需要以下面的方式来取得
                String[] selectionArgs = {id + ""};
                // Runs one extra query per video; if no thumbnail row exists, the thumb path is
                // left unset and the video can still be listed.
                Cursor thumbCursor = context.managedQuery(mThumbUri,
                        thumbColumns, selection, selectionArgs, null);
                // 取得缩略图的路径
                if (thumbCursor.moveToFirst()) {
                    video.setThumbPath(thumbCursor.getString(thumbCursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                }
                //暂时只播放mp4
                if (video.getFilePath() != null && !"".equals(video.getFilePath())) {
                    // Without a dot, lastIndexOf gives -1, so the whole path becomes the suffix
                    // and fails the mp4 test.
                    int pointPosition = video.getFilePath().lastIndexOf(".");
                    String suffix = video.getFilePath().substring(pointPosition + 1);
                    float fileSize = convertFileSize(video.getSize());
                    // Only exactly mp4 or MP4 match, so a file ending in .Mp4 is dropped. For
                    // example, a 20 MB .mp4 is kept, but a 30 MB one is not, since 30 is not below
                    // 30.
                    if (("mp4".equals(suffix) || "MP4".equals(suffix)) && fileSize < 30) {
                        videoList.add(video);
                    }
                }
            } while (cursor.moveToNext());
        }

        return videoList;
    }
    /**
     * Converts bytes to megabytes with 1024-based units; for example, 31457280 bytes / 1048576 =
     * 30.0.
     */
    public static float convertFileSize(long size) {
        long kb = 1024;
        long mb = kb * 1024;
        return (float) size / mb;
    }
}
