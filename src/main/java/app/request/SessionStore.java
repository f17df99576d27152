package app.request;

import okhttp3.w_2;

public interface SessionStore {

    RequestListener getRequestListener();

    boolean hasStale(String key, long uid);

    boolean hasFresh(String cacheKey, long uid);

    w_2 getCache();

    w_2 getBackupCache();

    void saveCookie(okhttp3.d_2 cookie);

    void removeCookie(okhttp3.d_2 cookie);
}
