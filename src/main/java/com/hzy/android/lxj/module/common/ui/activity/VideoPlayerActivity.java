/*
 * Plays one video full-screen in landscape and closes when playback completes. onStart picks the
 * source. An ImgVideo from "bean_extra" is played from its local file if that file exists;
 * otherwise it is downloaded through DownloadUtil while the progress view shows, and the
 * download-complete receiver starts playback. Without a bean, the "string_extra" URI read in
 * onCreate is played, or the progress view stays up. onPause saves the position and stops
 * playback, and onResume seeks back to it.
 */
package com.hzy.android.lxj.module.common.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.module.common.bean.bussiness.ImgVideo;
import com.hzy.android.lxj.toolkit.utils.download.DownloadUtil;
import com.hzy.android.lxj.toolkit.utils.file.FileManager;

import java.io.File;

/**
 * descption:视频播放类
 */
public class VideoPlayerActivity extends Activity implements
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private VideoView mVideoView;
    private Uri mUri;
    /**
     * -1 means there is no position to restore; onResume applies the saved value once and then
     * resets it to -1.
     */
    private int mPositionWhenPaused = -1;

    private MediaController mMediaController;

    private LinearLayout progressLayout;

    private ImgVideo imgVideo;

    private DownloadUtil downloadUtil;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);
        activity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        progressLayout = (LinearLayout) findViewById(R.id.progress);

        // A missing or empty "string_extra" leaves mUri null, and playVideo treats that as nothing
        // to play.
        String s=getIntent().getStringExtra("string_extra");
        if (s!=null&&!"".equals(s)){
            mUri= Uri.parse(s);
        }
        imgVideo = (ImgVideo) getIntent().getSerializableExtra("bean_extra");

        mMediaController = new MediaController(this);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
    }

    /**
     * Turns the bean into a download request: the id comes from the bean, the directory from
     * FileManager, and the file name from the URL. onStart looks for an earlier download under
     * this same name, so the naming rule below must stay in step with that lookup.
     */
    private DownloadUtil.DownloadFileBean getDownloadFileBean(ImgVideo imgVideo) {
        DownloadUtil.DownloadFileBean downloadFileBean = new DownloadUtil.DownloadFileBean();
        downloadFileBean.id = String.valueOf(imgVideo.getId());
        // The name is the text between the last '/' and the last '.', e.g. ".../v/clip.mp4" gives
        // "clip". With no '.' after the last '/', it is the whole last segment.
        int begin = imgVideo.getVideoUrl().lastIndexOf("/");
        int end = imgVideo.getVideoUrl().lastIndexOf(".");
        if (end < begin) {
            end = imgVideo.getVideoUrl().length();
        }
        downloadFileBean.name = imgVideo.getVideoUrl().substring(begin + 1, end);
        downloadFileBean.dir = FileManager.getInstance().getFileDir();
        downloadFileBean.description = "";
        downloadFileBean.url = imgVideo.getVideoUrl();
        return downloadFileBean;
    }

    @Override
    public void onStart() {
        if (imgVideo != null) {
            final DownloadUtil.DownloadFileBean downloadFileBean = getDownloadFileBean(imgVideo);
            // The local path is external storage, then dir, then the name, with no extension. If a
            // file exists at this path it is played and no download starts.
            final File file = new File(Environment.getExternalStorageDirectory(), downloadFileBean.dir + "/" + downloadFileBean.name);
            if (file.exists()) {
                mUri = Uri.parse(file.getAbsolutePath());
                setVideoShow();
            } else {
                setProgressLayoutShow();
                // This subclass supplies the receiver that runs when the download finishes: it
                // points mUri at the expected local file, swaps the progress view for the video,
                // and starts playback.
                downloadUtil = new DownloadUtil(activity, new Handler()) {
                    @Override
                    protected DownloadUtil.CompleteReceiver getCompleteReceiver() {
                        return new DownloadUtil.CompleteReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                super.onReceive(context, intent);
                                if (context != null && !"".equals(file.getAbsolutePath())) {
                                    mUri = Uri.parse(file.getAbsolutePath());
                                    setVideoShow();
                                    playVideo();
                                }
                            }
                        };
                    }
                };
                downloadUtil.download(downloadFileBean);
            }
        } else if (mUri != null) {
            setVideoShow();
        } else {
            setProgressLayoutShow();
        }

        // Plays at once when a URI is already known. In the download branch with no
        // "string_extra", mUri is still null here, so nothing happens until the receiver runs.
        playVideo();

        super.onStart();
    }

    /**
     * 播放视图
     */
    private void setVideoShow() {
        mVideoView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * 进度条视图
     */
    private void setProgressLayoutShow() {
        mVideoView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // If the video is already playing this call does nothing, so a second call does not
        // restart it from the beginning.
        if (mUri != null) {
            if (!mVideoView.isPlaying()) {
                mVideoView.setVideoURI(mUri);
                mVideoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        // The position is read before stopPlayback, because stopping releases the player.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Returning false leaves the error to VideoView's default handling.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the download branch of onStart creates downloadUtil; in the other cases there is
        // nothing to tear down.
        if (downloadUtil != null) {
            downloadUtil.onDestroy();
        }
    }
}
