/*
 * Writes database error messages to the Android error log.
 */
package orm;

import android.util.Log;

public class DbErrorLog {

    public static void logError(String info, String msg) {
        String LOG_TAG = "数据库异常";
        Log.e(LOG_TAG, info + msg);
    }
}
