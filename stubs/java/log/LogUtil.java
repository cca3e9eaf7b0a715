// Stand-in for the app's log helper (package log): writes through android.util.Log.
package log;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void i(Throwable t) {
        Log.i(TAG, Log.getStackTraceString(t));
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }
}
