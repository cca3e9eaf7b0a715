/*
 * Shows the back camera's preview on a SurfaceView and records an MP4 file to external storage.
 * The surface callback opens the camera. The button chooses by whether recorder is null:
 * startRecord unlocks the camera and hands it to a MediaRecorder, and stopRecord stops recording
 * and finishes with the path. Leaving the surface or pausing releases the recorder before the
 * camera, because releaseRecorder locks back the camera it borrowed.
 */
package com.hzy.android.lxj.toolkit.camara;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.hzy.android.lxj.R;
import com.hzy.android.lxj.toolkit.ui.activity.base.BaseTemplateActivity;
import com.hzy.android.lxj.toolkit.utils.GPValues;
import com.hzy.android.lxj.toolkit.utils.ToastUtil;
import com.hzy.android.lxj.toolkit.utils.ui.UnMixable;

import java.io.File;
import java.io.IOException;

/**
 * Records a video with the camera. The first press of the button starts, the second stops and
 * returns RESULT_OK with the file's path under "string_extra".
 */
public class VideoCameraActivity extends BaseTemplateActivity implements SurfaceHolder.Callback {

    private CameraViewHolder viewHolder = new CameraViewHolder();
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Non-null exactly while a recording is running, which is how the button's click handler
     * chooses between start and stop.
     */
    private MediaRecorder recorder;
    private String videoPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.picker_video_camera;
    }

    @Override
    protected UnMixable initViewHolder() {
        return viewHolder;
    }

    @Override
    protected void initViewDisplay() {
        super.initViewDisplay();
        // The callback is added here, so openCamera first runs in surfaceCreated, once there is a
        // surface to show the preview on.
        surfaceHolder = viewHolder.sv_video.getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHolder.btn_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The recorder goes first because releaseRecorder locks the camera again, which needs the
        // camera still open.
        releaseRecorder();
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Frees the camera while paused as well; both release methods null their fields, so a
        // later call from surfaceDestroyed does nothing.
        releaseRecorder();
        releaseCamera();
    }

    /**
     * Opens the back camera and shows its preview on the surface.
     */
    private void openCamera() {
        // Keeps a second surfaceCreated, or a press of the button, from opening the camera twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Camera.open may have succeeded before a later step threw, so the half set-up camera
            // is released and left null.
            releaseCamera();
            ToastUtil.showMessage("无法打开相机");
        }
    }

    private void startRecord() {
        openCamera();
        // openCamera leaves camera null when it fails, and has then already shown its toast.
        if (camera == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + GPValues.DIR_NAME + GPValues.DIR_NAME_VEDIO);
        dir.mkdirs();
        // Named by the current time in milliseconds, so each recording gets a new file in the
        // video directory.
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getPath();
        // The camera must be unlocked before MediaRecorder.setCamera can use it; releaseRecorder
        // locks it again.
        camera.unlock();
        recorder = new MediaRecorder();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(640, 480);
        recorder.setOrientationHint(90);
        recorder.setOutputFile(videoPath);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            recorder.prepare();
            recorder.start();
            viewHolder.btn_record.setText("停止");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            ToastUtil.showMessage("无法录制视频");
        }
    }

    /**
     * Stops the recording and returns its path.
     */
    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded; the file is then unusable.
            e.printStackTrace();
            releaseRecorder();
            viewHolder.btn_record.setText("录制");
            ToastUtil.showMessage("录制时间太短");
            return;
        }
        releaseRecorder();
        Intent intent = new Intent();
        intent.putExtra(GPValues.STRING_EXTRA, videoPath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
            if (camera != null) {
                camera.lock();
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    class CameraViewHolder implements UnMixable {
        SurfaceView sv_video;
        TextView btn_record;
    }
}
