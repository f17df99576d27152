/*
 * Supplies a request listener, primary and backup OkHttp caches, freshness checks keyed by string
 * and uid, and cookie storage.
 */
package app.request;

import okhttp3.Cache;
import okhttp3.Cookie;

public interface SessionStore {

    RequestListener getRequestListener();

    boolean hasStale(String key, long uid);

    boolean hasFresh(String cacheKey, long uid);

    Cache getCache();

    Cache getBackupCache();

    void saveCookie(Cookie cookie);

    void removeCookie(Cookie cookie);
}
