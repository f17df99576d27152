/*
 * Shows short toasts from any thread, skipping a message that repeats the last shown one within a
 * second. Both static fields are shared by all callers.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.context.AppContextHolder;

public class ToastUtils {

    private static long lastShowTime = 0;
    private static String lastMessage = null;

    /**
     * 判断距离上次showToast是否不足1秒钟
     *
     * @return true不足1秒钟，false已超过1秒钟
     */
    public static boolean isRepeatedTooSoon() {
        long time = System.currentTimeMillis();
        long result = time - lastShowTime;//当次showToast离上次showToast间隔时间
        if (result < 1000) {
            return true;//小于1秒钟直接返回true
        }
        // The timestamp moves only when a second has passed, so a burst is measured from its first
        // accepted toast.
        lastShowTime = time;//记录本次showToast时间
        return false;
    }

    /**
     * @param msg     弹出信息
     */

    public static void showToast(final Context context, final String msg) {
        // isRepeatedTooSoon runs first and may advance the timer even when the message differs;
        // e.g. "A" at 0 ms shows, "A" at 500 ms is dropped, "B" at 600 ms still shows.
        if (isRepeatedTooSoon() && TextUtils.equals(msg, lastMessage))
            return;
        Context mContext = AppContextHolder.getInstance().getContext();
        if (mContext == null) mContext = context.getApplicationContext();
        if (com.luck.picture.lib.thread.PictureThreadUtils.isInUiThread()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            lastMessage = msg;
        } else {
            // Off the main thread the toast is posted there, and lastMessage is set only once it
            // has actually been shown.
            com.luck.picture.lib.thread.PictureThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context mContext = AppContextHolder.getInstance().getContext();
                    if (mContext == null) mContext = context.getApplicationContext();
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    lastMessage = msg;
                }
            });
        }
    }


}
