// Stand-in for the common-utils PreferencesUtils: longs kept in one SharedPreferences file.
package common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置工具, over the preferences file PREFERENCE_NAME.
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "common";

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /**
     * The stored value, or -1 when the key has none.
     */
    public static long getLong(Context context, String key) {
        return getPreferences(context).getLong(key, -1);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
