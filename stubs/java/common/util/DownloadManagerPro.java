// Stand-in for the common-utils DownloadManagerPro: progress of one DownloadManager download.
package common.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 下载管理器的查询帮助
 */
public class DownloadManagerPro {

    /**
     * The provider's downloads, to watch for changes.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;

    public DownloadManagerPro(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * {bytes so far, total bytes, status} of the download id; {-1, -1, 0} when there is no such
     * download.
     */
    public int[] getBytesAndStatus(long id) {
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }
}
