/*
 * Sends the app's request models over OkHttp from one shared instance and hands each outcome to
 * the model's JsonCallback on the main thread. send first checks for a reusable answer and then
 * builds the Request: the url may be rewritten by resolve, the token header goes only to shop
 * hosts, and the body is a query, multipart, form or JSON. It enqueues the call and routes the
 * body through answer, or routes the error through fail. answer parses the text off the main
 * thread, stores it for reuse, then posts delivery through the session store's RequestListener,
 * which may intercept it. The client, token, reusable answers and cookie list are shared state,
 * each guarded by its own lock.
 */
package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.request.JsonCallback;
import app.request.RequestListener;
import app.request.SessionStore;
import app.request.SslConfig;
import log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the app's request models ({@link CommonModel}) with OkHttp and hands each answer, parsed by its
 * {@link JsonCallback}, to that callback on the main thread.
 * <p>
 * The system property {@value #BACKEND_PROPERTY} (e.g. {@code http://127.0.0.1:8123}) points the shop's domains
 * ({@code *.shop.example}) at the backend stand-in; unset, the code's own domains stay.
 */
public final class RequestManager {

    /**
     * Read on every resolve call, so setting or clearing it affects later requests without
     * rebuilding the client.
     */
    public static final String BACKEND_PROPERTY = "eyg.backend";
    /**
     * Matched by isShop both as the whole host and as a suffix after a dot.
     */
    private static final String SHOP_DOMAIN = "shop.example";
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    /**
     * Used for every file part of a multipart body, whatever the file's real content.
     */
    private static final MediaType FILE_TYPE = MediaType.get("application/octet-stream");

    /**
     * Created lazily under getInstance's class lock.
     */
    private static RequestManager instance;

    /**
     * Every outcome a callback or listener sees is posted through this handler, so app code in
     * callbacks runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every client built here, because each KeptCookies reads this outer field; guarded
     * by locking the list itself, and it survives init replacing the client.
     */
    private final List<Cookie> cookies = new ArrayList<>();
    /**
     * Raw answer text per reuse key; it and answerTimes are only changed together and only while
     * holding the answers lock.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Milliseconds since the epoch at which each key's answer was stored.
     */
    private final Map<String, Long> answerTimes = new HashMap<>();
    /**
     * Null until init or the first client() call; read and written under this instance's lock.
     */
    private OkHttpClient client;
    /**
     * May be null; every use below checks before calling it.
     */
    private SessionStore sessionStore;
    /**
     * Guarded by this instance's lock; buildRequest copies it under that lock.
     */
    private String token;

    private RequestManager() {
    }

    /**
     * Synchronized on the class so two threads racing here cannot create two instances.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** The app's session store (listener, HTTP cache, cookie keeping) and TLS settings; either may be null. */
    public synchronized void init(SessionStore store, SslConfig sslConfig) {
        sessionStore = store;
        // Each call builds a fresh client, so calls already enqueued finish on the old one, while
        // kept cookies carry over through the shared list.
        client = buildClient(store, sslConfig);
    }

    /** The signed-in user's token, sent as the {@code token} header to the shop; null signs out. */
    public synchronized void setToken(String token) {
        this.token = token;
        // Reused answers were fetched with the previous user's token, so they are dropped to keep
        // one user's answers from reaching another; the answers lock is taken inside this
        // instance's lock.
        synchronized (answers) {
            answers.clear();
            answerTimes.clear();
        }
    }

    /** A shop url with its domain replaced by the stand-in's address when {@value #BACKEND_PROPERTY} is set. */
    public static String resolve(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        // The url comes back unchanged when the property is unset or empty, the url does not
        // parse, or its host is not a shop host.
        if (backend == null || backend.isEmpty() || parsed == null || !isShop(parsed)) {
            return url;
        }
        HttpUrl target = HttpUrl.get(backend);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public static boolean isShop(HttpUrl url) {
        // shop.example and api.shop.example match; myshop.example does not, because the suffix
        // includes the dot.
        return url.host().equals(SHOP_DOMAIN) || url.host().endsWith("." + SHOP_DOMAIN);
    }

    public void send(CommonModel model, JsonCallback callback) {
        // Runs synchronously on the caller's thread, before the reuse check or any network work.
        callback.onStart();
        // A key exists only for a tagged model with a positive wait time; joining tag, url and the
        // parameters' JSON means the same tag and url with other parameters get their own entry,
        // while files play no part.
        String key = model.getTag() != null && model.getWaitTime() > 0 ? model.getTag() + " " + model.getUrl() + " "
                + JSON.toJSONString(model.getParameter_obj()) : null;
        // A hit goes to answer with a null key, so its stored time is not refreshed and it still
        // expires wait seconds after the network answer arrived.
        String cached = cachedAnswer(key, model.getWaitTime());
        if (cached != null) {
            answer(model, callback, cached, null);
            return;
        }
        Request request;
        try {
            request = buildRequest(model);
        } catch (RuntimeException e) {
            fail(callback, ERR.ERR_DO, e);
            return;
        }
        if (model.isLogUp()) {
            Logger.log(request.method() + " " + request.url() + " " + JSON.toJSONString(model.getParameter_obj()));
        }
        // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the main thread.
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ERR.ERR_NET, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String raw;
                // try-with-resources closes the body on every path, including the non-2xx one,
                // which releases the connection.
                try (ResponseBody body = response.body()) {
                    // Anything outside 200 to 299 is turned into an IOException, so it reaches the
                    // callback as ERR_NET just like a connection failure, and the error body is
                    // never read.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.request().url());
                    }
                    raw = body.string();
                } catch (IOException e) {
                    fail(callback, ERR.ERR_NET, e);
                    return;
                }
                // Passing the key here is what stores a successful network answer for reuse.
                answer(model, callback, raw, key);
            }
        });
    }

    /** Parses the raw answer off the main thread, then delivers it on the main thread. */
    private void answer(CommonModel model, JsonCallback callback, String raw, String key) {
        // setRawResponse parses on the current thread; when it throws, the caller gets ERR_DATA
        // and nothing is stored, so an unparsable answer is never reused.
        try {
            callback.setRawResponse(raw);
        } catch (RuntimeException e) {
            fail(callback, ERR.ERR_DATA, e);
            return;
        }
        if (key != null) {
            synchronized (answers) {
                answers.put(key, raw);
                answerTimes.put(key, System.currentTimeMillis());
            }
        }
        // The listener is captured before posting, so the lambda uses the listener current at
        // parse time.
        RequestListener listener = sessionStore == null ? null : sessionStore.getRequestListener();
        mainHandler.post(() -> {
            // When intercept returns true, delivery stops there: neither notifySuccess, onFailure
            // nor onSuccess runs.
            if (listener != null && listener.intercept(model.getUrl(), callback.getResult())) {
                return;
            }
            try {
                // An exception from the app's success handling becomes onFailure(ERR_DO) on the
                // same callback; the listener's onSuccess is skipped and its onError is not
                // called.
                callback.notifySuccess();
            } catch (RuntimeException e) {
                Log.e("RequestManager", "handling the answer of " + model.getUrl() + " failed", e);
                callback.onFailure(ERR.ERR_DO);
                return;
            }
            if (listener != null) {
                listener.onSuccess(model);
            }
        });
    }

    private void fail(JsonCallback callback, ERR err, Exception cause) {
        // Logged on the calling thread, before the callbacks are posted.
        Log.w("RequestManager", err.msg, cause);
        RequestListener listener = sessionStore == null ? null : sessionStore.getRequestListener();
        // The callback's onFailure runs before the listener's onError, both on the main thread.
        mainHandler.post(() -> {
            callback.onFailure(err);
            if (listener != null) {
                listener.onError(err);
            }
        });
    }

    /** An answer kept for a tagged request for its wait time (seconds). */
    private String cachedAnswer(String key, long waitSeconds) {
        // Untagged requests, or those with no wait time, never reuse an answer.
        if (key == null) {
            return null;
        }
        synchronized (answers) {
            Long time = answerTimes.get(key);
            // An entry expires strictly after waitSeconds. With a wait of 5, an answer stored at t
            // is served at t+5000 and removed at t+5001; removing it here also frees the map.
            if (time == null || System.currentTimeMillis() - time > waitSeconds * 1000) {
                answers.remove(key);
                answerTimes.remove(key);
                return null;
            }
            return answers.get(key);
        }
    }

    private Request buildRequest(CommonModel model) {
        // The request is sent to the resolved url, but the token decision below uses the model's
        // own url, so a rewritten shop request still carries the token.
        String url = resolve(model.getUrl());
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : model.getHeaders().entrySet()) {
            // header() replaces earlier values of the same name, so a model header called token is
            // overwritten when the token applies.
            builder.header(header.getKey(), header.getValue());
        }
        String currentToken;
        // Read under the same lock setToken writes with, so a concurrent sign-out is seen whole.
        synchronized (this) {
            currentToken = token;
        }
        HttpUrl original = HttpUrl.parse(model.getUrl());
        // Only shop hosts get the token; other hosts, and urls that do not parse, are sent without
        // it.
        if (currentToken != null && original != null && isShop(original)) {
            builder.header("token", currentToken);
        }
        if (model.getMethod() == CommonModel.Method.GET) {
            // GET parameters are appended to any query already in the url; files are ignored for
            // GET.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> param : model.getParameter_obj().entrySet()) {
                query.addQueryParameter(param.getKey(), text(param.getValue()));
            }
            return builder.url(query.build()).get().build();
        }
        // Other methods take their name from the enum and always carry a body from body().
        return builder.url(url).method(model.getMethod().name(), body(model)).build();
    }

    private static RequestBody body(CommonModel model) {
        Map<String, Object> params = model.getParameter_obj();
        // Any file switches the body to multipart, whatever the content type; plain parameters
        // become text parts ahead of the file parts.
        if (!model.getParameter_file().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), text(param.getValue()));
            }
            for (Map.Entry<String, File> file : model.getParameter_file().entrySet()) {
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(FILE_TYPE, file.getValue()));
            }
            return multipart.build();
        }
        if (model.getContentType() == CommonModel.ContentType.form) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.add(param.getKey(), text(param.getValue()));
            }
            return form.build();
        }
        // With content set, the parameter map is ignored and only the content is sent as JSON.
        Object content = model.getContent() != null ? model.getContent() : params;
        return RequestBody.create(JSON_TYPE, JSON.toJSONString(content));
    }

    /**
     * Null becomes an empty string, strings, numbers and booleans use toString, and anything else
     * is sent as JSON text; for example 3 gives "3" and a list of 1 and 2 gives [1,2].
     */
    private static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        return JSON.toJSONString(value);
    }

    /**
     * Lets send work before init with a plain client that has no cache or TLS settings; it shares
     * this instance's lock with init, so a later init replaces it.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = buildClient(null, null);
        }
        return client;
    }

    private OkHttpClient buildClient(SessionStore store, SslConfig sslConfig) {
        // Each client gets a new KeptCookies, but all of them read and write the one shared cookie
        // list.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cookieJar(new KeptCookies());
        if (store != null && store.getCache() != null) {
            builder.cache(store.getCache());
        }
        // OkHttp's two-argument sslSocketFactory needs an X509TrustManager, so the platform
        // default one is paired with the app's factory.
        if (sslConfig != null && sslConfig.getSslSocketFactory() != null) {
            builder.sslSocketFactory(sslConfig.getSslSocketFactory(), defaultTrustManager());
        }
        if (sslConfig != null && sslConfig.getHostnameVerifier() != null) {
            builder.hostnameVerifier(sslConfig.getHostnameVerifier());
        }
        return builder.build();
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("no X509TrustManager");
        } catch (Exception e) {
            // Any failure surfaces as IllegalStateException, which propagates out of init or
            // client().
            throw new IllegalStateException(e);
        }
    }

    /** The cookies the servers set, kept in memory and handed to the session store to keep. */
    private final class KeptCookies implements CookieJar {
        /**
         * Each received cookie first evicts any kept cookie with the same name, domain and path,
         * both here and in the session store, and is kept only if unexpired. A cookie that is
         * already expired therefore acts as a deletion. Session cookies stay in memory only,
         * because only persistent ones go to the store.
         */
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> received) {
            // Same lock as loadForRequest, so OkHttp threads saving and loading at once see a
            // consistent list.
            synchronized (cookies) {
                for (Cookie cookie : received) {
                    for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                        Cookie old = it.next();
                        if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                && old.path().equals(cookie.path())) {
                            it.remove();
                            if (sessionStore != null) {
                                sessionStore.removeCookie(old);
                            }
                        }
                    }
                    if (cookie.expiresAt() > System.currentTimeMillis()) {
                        cookies.add(cookie);
                        if (sessionStore != null && cookie.persistent()) {
                            sessionStore.saveCookie(cookie);
                        }
                    }
                }
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            // Expired cookies are pruned from memory and from the store as a side effect of
            // loading; unexpired ones are returned only when Cookie.matches accepts their domain,
            // path and secure flag for the url.
            List<Cookie> matching = new ArrayList<>();
            synchronized (cookies) {
                for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                    Cookie cookie = it.next();
                    if (cookie.expiresAt() <= System.currentTimeMillis()) {
                        it.remove();
                        if (sessionStore != null) {
                            sessionStore.removeCookie(cookie);
                        }
                    } else if (cookie.matches(url)) {
                        matching.add(cookie);
                    }
                }
            }
            // A new list is returned, so OkHttp never holds the guarded list itself.
            return matching;
        }
    }
}
