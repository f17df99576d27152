/*
 * Stores a single token cookie for a URL in the WebView cookie store, after wiping every stored
 * cookie, and then persists it with the call that suits the API level.
 */
package app.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

/**
 *
 * 设置cookie辅助类
 *
 */
public class CookieHelper {

    public static void setTokenCookie(Context context, String url, String token) {
        if (TextUtils.isEmpty(url)) return;

        // Before Lollipop, CookieSyncManager must exist before CookieManager is used, and it is
        // what writes cookies to storage.
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }

        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        // Clears cookies for all sites, so the token becomes the only cookie stored; a null token
        // is written as the text null.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        cookieManager.setCookie(url, "token=" + token);

        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }
}
