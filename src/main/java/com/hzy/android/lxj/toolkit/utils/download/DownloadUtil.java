/*
 * Enqueues a file download with the system DownloadManager and reports its progress to a caller's
 * Handler. The constructor registers a completion receiver. download stores the new task id in
 * preferences, under a key built from the file's id. A content observer, registered in onResume
 * and removed in onPause, pushes a progress message whenever download data changes. onDestroy must
 * be called to unregister the receiver registered at construction.
 */
package com.hzy.android.lxj.toolkit.utils.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.hzy.android.lxj.toolkit.utils.file.FileManager;

import common.util.DownloadManagerPro;
import common.util.PreferencesUtils;

import java.io.File;

public class DownloadUtil {

    private DownloadManager downloadManager;
    private DownloadManagerPro downloadManagerPro;
    private DownloadChangeObserver downloadObserver;
    private CompleteReceiver completeReceiver;

    /**
     * Id of the current download task; updateView queries progress for this id.
     */
    private long downloadId = 0;
    private String downloadDescription = "";
    /**
     * Default only; initFileConfig replaces it, with an empty string when the bean has no dir.
     */
    private String downloadDirName = ".nomedia";
    private String downloadFileName = "file";
    private String downloadUrl = "";
    public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
    private Activity activity;
    private Handler handler;


    public DownloadUtil(Activity activity, Handler handler) {

        initDownloadConfig(activity, handler);
    }

    /**
     * onResume, onPause and onDestroy need the activity stored here, so pass a non-null one.
     */
    public void initDownloadConfig(Activity activity, Handler handler) {
        if (activity != null) {
            this.activity = activity;
            this.handler = handler;
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

            downloadManagerPro = new DownloadManagerPro(downloadManager);
            downloadObserver = new DownloadChangeObserver();
            completeReceiver = getCompleteReceiver();
            activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /**
     * Subclasses can override this to supply their own completion handling; the default receiver
     * does nothing.
     */
    protected CompleteReceiver getCompleteReceiver() {
        return new CompleteReceiver();
    }

    public void download(DownloadFileBean downloadFileBean) {
        if (downloadFileBean != null) {
            initFileConfig(downloadFileBean);
            // Reports on the id loaded from preferences, that is the previous task for this file,
            // before a new task is enqueued.
            updateView();
            File folder = FileManager.getInstance().getExternalStoragePublicDirectory(downloadDirName);
            if (!folder.exists() || !folder.isDirectory()) {
                folder.mkdirs();
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            // Saves the file as downloadFileName under the public external directory named
            // downloadDirName.
            request.setDestinationInExternalPublicDir(downloadDirName, downloadFileName);
            request.setTitle(downloadFileName);
            request.setDescription(downloadDescription);
            // The download shows no system notification and is kept out of the Downloads app.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setVisibleInDownloadsUi(false);

            downloadId = downloadManager.enqueue(request);
            // Saving the id lets a later download of the same file id read it back in
            // initFileConfig.
            PreferencesUtils.putLong(activity, getDownloadIdKey(downloadFileBean.id), downloadId);
            updateView();
        }
    }

    private void initFileConfig(DownloadFileBean downloadFileBean) {
        // Loads the stored task id before any new request is made; null fields become empty
        // strings.
        downloadId = PreferencesUtils.getLong(activity, getDownloadIdKey(downloadFileBean.id));
        downloadFileName = downloadFileBean.name==null ? "" : downloadFileBean.name;
        downloadDirName = downloadFileBean.dir==null ? "" : downloadFileBean.dir;
        downloadDescription = downloadFileBean.description==null ? "" : downloadFileBean.description;
        downloadUrl = downloadFileBean.url==null ? "" : downloadFileBean.url;
    }

    private String getDownloadIdKey(String fileId) {
        // For fileId "42" the key is "downloadId42"; a null id gives "downloadIdnull".
        return "downloadId" + fileId;
    }

    public void onResume() {
        activity.getContentResolver().registerContentObserver(DownloadManagerPro.CONTENT_URI, true, downloadObserver);
        updateView();
    }

    public void onPause() {
        activity.getContentResolver().unregisterContentObserver(downloadObserver);
    }

    public void onDestroy() {
        activity.unregisterReceiver(completeReceiver);
    }


    /**
     * 安装应用
     * @param activity
     * @param filePath
     * @return
     */
    private static boolean install(Activity activity,String filePath) {
        boolean result = false;
        Intent i = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);
        if (file != null && file.length() > 0 && file.exists() && file.isFile()) {
            i.setDataAndType(
                    Uri.parse("file://" + filePath),
                    "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(i);
            result =  true;
        }

        return result;
    }

    private void updateView() {
        if (handler != null) {
            // 下载进度：已下载字节数、总字节数、下载状态
            int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
            // Sends what 0, with the first two values as arg1 and arg2 and the third boxed as obj.
            handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
        }
    }


    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Passes the caller's Handler so onChange runs on its thread; updateView does nothing
            // when the Handler is null.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each change under the download content URI triggers a fresh progress message.
            updateView();
        }
    }

    /**
     * 接受下载完成广播
     */
    public class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * dir: 文件目录 - 外部存储公共目录下的子目录
     * name: 文件全名 - 同时作为下载文件名和下载通知的标题
     * description: 文件简介 - 下载通知中显示的描述
     * url: 文件下载路径 - 文件下载路径
     * id: 文件标识 - 用于保存下载任务id
     */
    public static class DownloadFileBean{
        /**
         * dir, name, description and url fall back to empty strings when null.
         */
        public String dir;
        public String name;
        public String description;
        public String url;
        public String id;
    }
}
