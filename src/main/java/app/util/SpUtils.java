/*
 * Wraps one SharedPreferences file with static get and put helpers; the preferences object is
 * created from the first context passed in and cached for the process.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static SharedPreferences prefs;


    /**
     * 判断某个键值是否存在
     */
    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // Once this is set, later calls ignore their context argument.
            prefs = context.getSharedPreferences("PictureSpUtils", Context.MODE_PRIVATE);
        }
        return prefs;
    }



    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }


    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", so hasKey is needed to tell it from a stored empty string.
        return getPrefs(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void remove(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }



}
