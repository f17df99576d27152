/*
 * Sends HTTP requests through shared OkHttp clients and wraps each outcome in an HttpStatus,
 * either blocking the caller (reqSync) or on OkHttp's own threads (reqAsync, downloadFile). There
 * are two default clients: a long one (20s connect, 60s read and write) and a short one (3s each).
 * Both use the platform trust store and a host check. On API 21+, init registers network
 * callbacks. A Wi‑Fi network becoming available builds a second long/short pair tied to that
 * network. An Ethernet network becoming available binds the whole process to it. getOkHttpClient
 * uses the Wi‑Fi pair only when network change is enabled, that pair exists and setWifi(true) was
 * called. The fy* methods add result-code parsing on top of reqAsync and reqSync. Async results
 * reach callbacks through the Handler created in init, so init must run before any async request.
 */
package com.talvatia.pay.lib.httplibrary.okhttp;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;

import com.talvatia.pay.LMAppConfig;
import com.talvatia.pay.sdk.FUPayManager;
import com.talvatia.pay.utils.DesUtils;
import com.talvatia.pay.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance; the four clients and the network flags are
 * shared by every caller.
 */
public class HttpManager {

    private static final int MSG_START_REQUEST = 0x01;
    public static final String TAG = "HttpManager";
    /**
     * Content type of the body built for HttpMethod.POST_JSON in requestBuilder.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static HttpManager manager;
    /**
     * Stays null until init runs. notifyCallback posts to it without a check, so async responses
     * depend on init having been called first.
     */
    private Handler handler;
    private static SimpleDateFormat formatYYYY_MM_DD_HHMMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final long LONG_TIME_OUT = 1000*45;
    /**
     * Passed to retryOnConnectionFailure on all four clients, so OkHttp does not silently retry a
     * failed connection.
     */
    public static final boolean httpRetry = false;
    OkHttpClient longHttpClient;//默认httpClient长超时
    OkHttpClient shortHttpClient;//默认httpClient短超时
    /**
     * Stays null until the first Wi‑Fi onAvailable callback calls setWifiClient. getOkHttpClient
     * never returns it before then, because supportNetChange is still false.
     */
    OkHttpClient longWifiHttpClient;//有wifi网络切换时,使用wifi的大httpClient
    OkHttpClient shortWifiHttpClient;//有wifi网络切换时,使用wifi的小httpClient

    /**
     * Timeouts for the long clients, in seconds. They are read by the constructor and by
     * setWifiClient only when it builds the Wi‑Fi pair for the first time.
     */
    private long connectTimeSecond = 20;
    private long readTimeSecond = 60;
    private long writeTimeSecond = 60;
    /**
     * Becomes true in setWifiClient and is not reset anywhere in this class.
     */
    private boolean supportNetChange;//是否支持网络切换  ， http网络切换修改时调用setWifiClient
    private ConnectivityManager connectivityManager;
    /**
     * Has no setter here, so it is always true. If it were false, init would skip all callback
     * registration and useWifiNetwork would always be false.
     */
    private boolean useNetChange = true;//是否启动网络切换,如果启动,网络切换注册
    /**
     * 是否使用wifi
     */
    private boolean wifi;//wifi网络
    /**
     * Written by the Ethernet callbacks on a ConnectivityManager thread. It is read by isHasETH
     * and reported through onNetworkChangeListener.
     */
    private boolean hasETH;//有线网络
    /**
     * The only listener slot; it receives both Ethernet changes and Wi‑Fi client rebuilds.
     */
    private OnNetworkChangeListener onNetworkChangeListener;
    /**
     * Builds one SSLContext from the platform trust store and shares it between the long and short
     * default clients. Any exception is printed, and every client not yet built stays null.
     */
    private HttpManager() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's installed trust
            // anchors.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            // OkHttp needs the X509TrustManager that backs the socket factory. The first entry is
            // the one used to initialise sslContext above.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLSocketFactory factory = sslContext.getSocketFactory();
            OkHttpClient.Builder b1 = new OkHttpClient.Builder().retryOnConnectionFailure(httpRetry)
                    .sslSocketFactory(factory, trustManager)
                    .hostnameVerifier(new HostnameVerifier(){
                        @Override
                        public boolean verify(String hostName, SSLSession sslSession) {
                            LogUtils.d("long hostName:" + hostName);
                            LogUtils.d("LMAppConfig.getAllBaseUrl():" + LMAppConfig.getAllBaseUrl());
                            return (LMAppConfig.getAllBaseUrl().replaceAll("https://","").replaceAll("/","").equals(hostName) ||
                                    "netpay.cmbchina.com".equals(hostName)) &&
                                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);

                        }
                    });
            b1.connectTimeout(connectTimeSecond, TimeUnit.SECONDS).writeTimeout(writeTimeSecond, TimeUnit.SECONDS).readTimeout(readTimeSecond, TimeUnit.SECONDS);
            // Limits the client to HTTP/1.1, so HTTP/2 is not negotiated.
            b1.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            longHttpClient = b1.build();
            OkHttpClient.Builder b2 = new OkHttpClient.Builder().retryOnConnectionFailure(httpRetry)
                    .sslSocketFactory(factory, trustManager)
                    .hostnameVerifier(new HostnameVerifier(){
                        @Override
                        public boolean verify(String hostName, SSLSession sslSession) {
                            LogUtils.d("short hostName:" + hostName);
                            LogUtils.d("LMAppConfig.getAllBaseUrl():" + LMAppConfig.getAllBaseUrl());
                            return (LMAppConfig.getAllBaseUrl().replaceAll("https://","").replaceAll("/","").equals(hostName) ||
                                    "netpay.cmbchina.com".equals(hostName)) &&
                                    HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
                        }
                    });
            // The short client allows 3 seconds each for connecting, writing and reading. It is
            // used when callers pass longTime false.
            b2.connectTimeout(3, TimeUnit.SECONDS).writeTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS);
            b2.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            shortHttpClient = b2.build();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on first call. Every call afterwards returns the same object.
     */
    public static HttpManager getInstance(){
        if (manager == null){
            synchronized (HttpManager.class){
                manager = new HttpManager();
            }
        }
        return manager;
    }

    /**
     * Picks one of the four clients at call time. For example, with useWifiNetwork() true and
     * longTime false it returns shortWifiHttpClient; otherwise it returns shortHttpClient.
     */
    private OkHttpClient getOkHttpClient(boolean longTime) {
        if (useWifiNetwork()){
            LogUtils.i("使用WifiHttpClient wifi：" + wifi );
            return longTime?longWifiHttpClient:shortWifiHttpClient;
        }
        LogUtils.i("使用默认HttpClient wifi:  " + wifi);
        return longTime?longHttpClient:shortHttpClient;
    };

    /**
     * 初始化,并注册wifi与有线网络的网络切换
     * @param context   application
     */
    public void init(Context context){
        // The no-argument Handler binds to the Looper of the thread calling init, so that thread
        // must have a Looper. Every onHttpStart and onResponse from reqAsync runs on it.
        handler = new Handler();
        if (!useNetChange){
            //不使用网络切换时直接返回
            return;
        }

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // NetworkRequest and NetworkCallback need API 21. Below that no callbacks are registered,
        // the Wi‑Fi pair is never built, and the default clients are always used.
        if (Build.VERSION.SDK_INT >= 21){
            try {
                // Asks the system for a Wi‑Fi network with internet capability. onAvailable then
                // fires with that Network, and again for any later such network.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .build();
                ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        LogUtils.i("ConnectivityManager NetworkCallback onAvailable " + "wifi");
                        // Each new Wi‑Fi Network rebuilds both Wi‑Fi clients so their sockets use
                        // it.
                        setWifiClient(network);
                    }
                };
                connectivityManager.requestNetwork(request,networkCallback);
                // The Ethernet request adds no internet capability, so any Ethernet network
                // matches.
                request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                        .build();
                ConnectivityManager.NetworkCallback networkCallback1 = new ConnectivityManager.NetworkCallback() {
                    /**
                     * 有线网络可连接
                     * @param network 有线网络
                     */
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        // Binding the process sends every socket that names no network through
                        // Ethernet, including the default OkHttp clients. API 23+ uses
                        // bindProcessToNetwork; older versions use the static
                        // setProcessDefaultNetwork, and the returned boolean is logged.
                        LogUtils.i("ConnectivityManager NetworkCallback onAvailable " + "eth");
                        //设置有线网络为默认网络
                        LogUtils.i("设置默认网络为有线网络 " + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                                connectivityManager.bindProcessToNetwork(network): ConnectivityManager.setProcessDefaultNetwork(network)));
                        // The flag is set before the listener runs, so the listener and isHasETH
                        // see the same value.
                        hasETH = true;
                        if (onNetworkChangeListener != null){
                            onNetworkChangeListener.onNetworkEthChange(hasETH);
                        }
                    }

                    /**
                     * 有线网络断开,恢复默认网络
                     * @param network
                     */
                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);
                        hasETH = false;
                        LogUtils.i("ConnectivityManager NetworkCallback onLost " + "eth");
                        // Undoes the Ethernet binding from onAvailable. On API 23+ the process
                        // follows the currently active network, and clears its binding when none
                        // is active.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            Network defaultNet = connectivityManager.getActiveNetwork(); //如果无网络就是null
                            //绑定到当前活动网络
                            connectivityManager.bindProcessToNetwork(defaultNet);
                        }else {
                            //清除进程默认网络
                            ConnectivityManager.setProcessDefaultNetwork(null);
                        }
                        LogUtils.i("网络断开，设置最佳网络模式");
                        if (onNetworkChangeListener != null){
                            onNetworkChangeListener.onNetworkEthChange(hasETH);
                        }
                    }

                };
                // If the first requestNetwork throws, the catch below skips this Ethernet
                // registration.
                connectivityManager.requestNetwork(request,networkCallback1);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call creates builders with the same timeouts and protocol as the default pair, but
     * sets no sslSocketFactory or hostnameVerifier, so OkHttp's defaults apply. Later calls derive
     * from the existing Wi‑Fi clients and replace only the socket factory and the DNS.
     */
    @TargetApi(21)
    private void setWifiClient(Network network) {
        String msg;
         // Sockets from this factory go over the given Wi‑Fi Network whatever the process default
         // network is.
         SocketFactory factory = network.getSocketFactory();
        OkHttpClient.Builder b1 = longWifiHttpClient == null?
                new OkHttpClient.Builder().retryOnConnectionFailure(httpRetry).connectTimeout(connectTimeSecond, TimeUnit.SECONDS)
                        .writeTimeout(writeTimeSecond, TimeUnit.SECONDS).readTimeout(readTimeSecond, TimeUnit.SECONDS)
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                :longWifiHttpClient.newBuilder();

        OkHttpClient.Builder b2 = shortWifiHttpClient == null?
                new OkHttpClient.Builder().retryOnConnectionFailure(httpRetry).connectTimeout(3, TimeUnit.SECONDS).writeTimeout(3, TimeUnit.SECONDS).readTimeout(3, TimeUnit.SECONDS)
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                :shortWifiHttpClient.newBuilder();

        // Both Wi‑Fi clients share the one NetworkDns instance, so each call hands the newest
        // network to both.
        NetworkDns networkDns = NetworkDns.getInstance();
        networkDns.setNetwork(network);
        b1.socketFactory(factory).dns(networkDns);
        b2.socketFactory(factory).dns(networkDns);
        longWifiHttpClient = b1.build();
        shortWifiHttpClient = b2.build();
        // From here on, useWifiNetwork depends only on the wifi flag.
        supportNetChange = true;
        msg = "初始化wifiOkHttpCLient";
        LogUtils.i(msg + " " + supportNetChange);
        // Reports the current Ethernet state with the rebuild; this runs on the
        // ConnectivityManager callback thread.
        if (onNetworkChangeListener != null){
            onNetworkChangeListener.onNetworkHttpWifi(hasETH);
        }
    }

    /**
     * Always downloads with the long client. Listener calls run on OkHttp's callback thread and
     * are not posted through handler.
     */
    public void downloadFile(String url, final String savePath, final String fileName, final OnDownloadListener onDownloadListener){
        Request request = new Request.Builder()
                .url(url)
                .build();

        getOkHttpClient(true).newCall(request)
                .enqueue(new Callback(){
                    @Override
                    public void onFailure(Call d, IOException e) {
                        LogUtils.e("下载失败："+e);
                        if (onDownloadListener!= null){
                            onDownloadListener.onDownloadCallback(false,e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(Call d, Response response) {
                        InputStream inputStream = null;
                        long total = 0;
                        long sum = 0;
                        FileOutputStream fos = null;
                        byte[] buffer = new byte[2048];
                        try {
                            inputStream = response.body().byteStream();
                            // A non-2xx status returns early; the finally block still closes the
                            // body stream.
                            if (!response.isSuccessful()) {
                                onDownloadListener.onDownloadCallback(false,"下载失败：" + response.code());
                                return;
                            }
                            // OkHttp reports -1 here when the server sends no length.
                            total = response.body().contentLength();
                            File file = new File(savePath);
                            if (!file.exists()){
                                file.mkdirs();
                            }
                            // The file is written under savePath; any existing file with that name
                            // is deleted first so the download replaces it.
                            File newFile = new File(file,fileName);
                            if (newFile.exists()){
                                newFile.delete();
                            }
                            fos = new FileOutputStream(newFile);
                            int len = 0;
                            while ((len = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                                sum += len;
                                // Percent of bytes received so far. For example, sum 1024 of total
                                // 4096 gives 0.25 × 100 = 25.
                                int progress = (int) (sum * 1.0f / total * 100);
                                // 下载中
                                onDownloadListener.onDownloadProgress(progress);
                            }
                            fos.flush();
                            onDownloadListener.onDownloadCallback(true,"下载文件成功");
                        } catch (Exception e) {
                            onDownloadListener.onDownloadCallback(false,e.getLocalizedMessage());
                        } finally {
                            // Both streams are closed on every path, and errors while closing are
                            // ignored.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });
    }

    /**
     * if response.code != 0000,return HttpStatus failure
     * @param url
     * @param httpParams
     * @param callback
     */
    public void fyPostAsync(String url, HttpParams httpParams, HttpCallback callback){
        // Form-encoded variant; the response is parsed by the platformType rules in the
        // four-argument fyPostAsync.
        fyPostAsync(url,HttpMethod.POST,httpParams,callback);
    }

    /**
     * Same as above but sends params as a JSON body.
     */
    public void fyPostJsonAsync(String url, HttpParams httpParams, HttpCallback callback){
        fyPostAsync(url,HttpMethod.POST_JSON,httpParams,callback);
    }

    /**
     * Blocks the calling thread. It reads the resultCode, resultMsg and data envelope, which
     * differs from the resp_code envelope of the async path. success stays true only when
     * resultCode equals "000000", and obj is replaced by the data value.
     */
    public HttpStatus fyPostSync(String url, HttpMethod method, HttpParams params){
        HttpStatus httpStatus = reqSync(url,method,null,params);
        if (httpStatus.success){
            try {
                JSONObject rspJSONObject = new JSONObject(httpStatus.obj.toString());
                String resultCode = rspJSONObject.optString("resultCode");
                String resultMsg = rspJSONObject.optString("resultMsg");
                httpStatus.code = resultCode;
                httpStatus.success = "000000".equals(httpStatus.code);
                httpStatus.msg = resultMsg;
                httpStatus.obj = rspJSONObject.opt("data");
                httpStatus.rspJSONObject = rspJSONObject;
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable JSON turns a transport success into a failure with a fixed message.
                httpStatus.success = false;
                httpStatus.msg = "[-2]请求数据错误，请稍后再试";
            }
        }else {
            // Transport failure: the message is prefixed with the code in brackets, as "[" + code
            // + "]" + msg.
            httpStatus.msg = "["+httpStatus.code+"]" + httpStatus.msg;
        }
        return httpStatus;
    }
    /**
     * Wraps the caller's callback. reqAsync calls onParseRspData on OkHttp's thread and then posts
     * onResponse, so the caller's onResponse sees the fields filled in here. The transport-failure
     * path skips onParseRspData, so those messages get no bracket prefix.
     */
    public void fyPostAsync(String url, HttpMethod method, HttpParams httpParams, HttpCallback callback){
        reqAsync(url, method, null, httpParams, new HttpCallback() {
            @Override
            public void onHttpStart() {
                super.onHttpStart();
                if (callback != null)
                    callback.onHttpStart();
            }

            @Override
            public void onParseRspData(HttpStatus httpStatus) {
                super.onParseRspData(httpStatus);
                if (httpStatus.success){
                    try {
                        // Only platformType ALL is parsed. For any other type the status keeps the
                        // raw transport result, with obj as the body string.
                        switch (httpParams.platformType){
                            case ALL:{
                                handleAllRes(httpParams, httpStatus,callback);
                                break;
                            }
                            default: break;

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors turn the status into a failure before onResponse delivers
                        // it.
                        httpStatus.success = false;
                        httpStatus.msg = "请求数据错误，请稍后再试";
                    }
                }else {
                    httpStatus.msg = "["+httpStatus.code+"]" + httpStatus.msg;
                }
            }

            @Override
            public void onResponse(HttpStatus httpStatus) {
                // Runs on the handler thread via notifyCallback.
                if (callback != null){
                    callback.onResponse(httpStatus);
                }
            }
        });
    }

    /**
     * fy 所有接口response
     *
     * @param callback
     */
    private void handleAllRes(HttpParams httpParams, HttpStatus httpStatus, HttpCallback callback) throws JSONException {
        // Reads the resp_code and resp_desc envelope; success only when resp_code equals "0000".
        // obj is left as the raw body string.
        JSONObject rspJSONObject = new JSONObject(httpStatus.obj.toString());
        String resultCode = rspJSONObject.optString("resp_code");
        String resultMsg = rspJSONObject.optString("resp_desc");
        httpStatus.code = resultCode;
        httpStatus.success = "0000".equals(httpStatus.code);
        httpStatus.msg = resultMsg;
        httpStatus.rspJSONObject = rspJSONObject;
        if (httpStatus.success){
            // Decryption runs only for successful responses. Its result goes to decodeRSARspMsg,
            // and it is "" if decoding throws.
            httpStatus.decodeRSARspMsg = decodeDESRspMsg(httpStatus);
        }
        //成功时交给callback解析
        if (httpStatus.success && callback != null){
            // The caller's onParseRspData runs only on success, still on OkHttp's thread, before
            // onResponse is posted.
            callback.onParseRspData(httpStatus);
        }
    }

    /**
     * 解密DES加密的字符串 返回字符串给httpStatus
     * @param httpStatus
     */
    private String decodeDESRspMsg(HttpStatus httpStatus) {
        // Returns "" on any exception. That includes a missing "message" key, where opt returns
        // null and toString throws.
        String decodeMsg = "";
        try {
            JSONObject rspJSONObject = new JSONObject(httpStatus.obj.toString());
            String message = rspJSONObject.opt("message").toString();
            String order_token = "";
            // With no current pay model the token stays "", and that empty string is passed to
            // decryptDES.
            if(FUPayManager.getInstance().getPayModel() != null){
                order_token = FUPayManager.getInstance().getPayModel().order_token;
            }

            LogUtils.i("message="+message);
            LogUtils.i("order_token length="+order_token.length());

            // Passes the "message" value and the order token to DesUtils.decryptDES; the line
            // below allows for a null result.
            decodeMsg = DesUtils.decryptDES(message,order_token);
            // Logs lengths only, not the decrypted text or the token.
            LogUtils.i("decodeMsg length="+(decodeMsg == null ? 0 : decodeMsg.length()));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return decodeMsg;
    }

    /**
     * Uses the long client.
     */
    public void reqAsync(String url, HttpMethod method,Map<String,String> headers, final HttpParams httpParams, final HttpCallback callback){
        reqAsync(url,true,method,headers,httpParams,callback);
    }
    /**
     *
     * @param url
     * @param longTime
     * @param method
     * @param headers
     * @param httpParams
     * @param callback 非主线程
     */
    public void reqAsync(String url, boolean longTime,HttpMethod method,Map<String,String> headers, final HttpParams httpParams, final HttpCallback callback){
        // onHttpStart is posted, not called directly, so it runs on the handler thread and may run
        // after the request is already queued.
        if (callback != null && handler != null){
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onHttpStart();
                }
            });
        }
        // One HttpStatus per request, filled by whichever OkHttp callback fires and then handed to
        // the caller.
        final HttpStatus httpStatus = new HttpStatus<>();
        if (httpParams != null){
            httpStatus.tag = httpParams.tag;
        }
        // The client is chosen when the request is made, so a Wi‑Fi or flag change affects only
        // later requests.
        final Call httpCall = getOkHttpClient(longTime).newCall(requestBuilder(url,method,headers,httpParams).build());
        final long startTime = System.currentTimeMillis();
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LogUtils.d("url=" + url);
                LogUtils.d("rsp"+":请求失败 耗时："+(System.currentTimeMillis()-startTime) + e);
                // Marks timeouts apart from other I/O failures, so callers can tell them from
                // other errors.
                if(e instanceof SocketTimeoutException){
                    httpStatus.setTimeOut(true);
                }
                if (callback != null){
                    httpStatus.msg = "网络请求失败,请检查网络";
                    notifyCallback(callback, httpStatus);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status counts as transport success here, 404 or 500 included. The code
                // is kept in httpCode, and envelope parsing decides the final result.
                httpStatus.success = true;
                httpStatus.httpCode = (response.code());
                httpStatus.msg = "成功";//返回结果 成功
                // string() reads the whole body into memory and closes it.
                httpStatus.obj = response.body().string();
                LogUtils.d("url=" + url);
                LogUtils.d("httpCode=" + response.code() + " 耗时："+(System.currentTimeMillis()-startTime));
                LogUtils.d("rsp:\n" + httpStatus.obj);
                if (callback != null){
                    // Parsing runs first on OkHttp's thread; onResponse is then posted to the
                    // handler thread.
                    callback.onParseRspData(httpStatus);
                    notifyCallback(callback,httpStatus);
                }
            }
        });
    }

    /**
     * Delivers the final result on the Looper captured in init.
     */
    private void notifyCallback(final HttpCallback callback, final HttpStatus httpStatus) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(httpStatus);
            }
        });
    }

    public HttpStatus reqSync(String url, HttpMethod method, Map<String, String> headers,
                              HttpParams params) {
        // Uses the long client.
        return reqSync(url,true,method,headers,params);
    }
    /**
     * 同步url
     * @param url
     * @param longTime
     * @param method
     * @param headers
     * @param params
     * @return
     */
    public HttpStatus reqSync(String url, boolean longTime, HttpMethod method,Map<String,String> headers, HttpParams params){
        // call.execute() blocks, so this must not run on Android's main thread, where network I/O
        // is rejected.
        HttpStatus httpStatus = new HttpStatus<>();
        Call call = getOkHttpClient(longTime).newCall(requestBuilder(url,method,headers, params).build());
        try {
            Response response = call.execute();
            int httpCode = response.code();
            httpStatus.httpCode = (httpCode);
            httpStatus.obj = response.body().string();
            // success is set only after the body is read. An IOException leaves obj unset and
            // success at its default.
            httpStatus.success = true;
            httpStatus.msg = "成功";
        } catch (IOException e) {
            httpStatus.msg = "网络请求失败,请检查网络";
            LogUtils.e("网络请求失败："+e);
        }
        LogUtils.d("rsp url=" + url);
        LogUtils.d("rsp"+":\n" + httpStatus.obj);
        return httpStatus;
    }

    private Request.Builder requestBuilder(String url, HttpMethod method, Map<String, String> headers, HttpParams params){
        // A null params becomes an empty HttpParams, so the loops and logging below always have an
        // object.
        if (params == null){
            params = new HttpParams();
        }
        Request.Builder a2 = new Request.Builder();
        if (headers != null){
            // The header map replaces any headers already on the builder.
            a2.headers(Headers.of(headers));
        }
        a2.url(url);
        // A non-null file list always produces a multipart POST, whatever method is given.
        List<HttpFile> files = params.httpFiles;
        if (files == null){
            switch (method){
                case GET:{
                    HttpUrl.Builder a21 = HttpUrl.get(url).newBuilder();
                    for (String key:params.keySet()){
                        a21.addQueryParameter(key,params.get(key).toString());
                    }
                    a2.url(a21.build());
                    break;
                }
                case POST:{
                    FormBody.Builder a22 = new FormBody.Builder();
                    for (String key:params.keySet()){
                        // Each value is converted with toString, so a null value throws here.
                        a22.add(key,params.get(key).toString());
                    }
                    a2.post(a22.build());
                    break;
                }case POST_JSON:{
                    String json = params.getJSON();
                    a2.post(RequestBody.create(JSON,json));
                    break;
                }
                // Any other method leaves no body on the builder, which OkHttp sends as a GET.
                default: break;
            }
        }else {
            MultipartBody.Builder a23 = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (HttpFile file:files){
                File newFile = new File(file.getFilePath());
                // Each file part is named by its key and carries the file's own name, read from
                // disk when the body is written.
                a23.addFormDataPart(file.getKey(),newFile.getName(),RequestBody.create(MediaType.get("multipart/form-data"),newFile));
            }
            for (String key:params.keySet()){
                // Plain params become text form fields in the same multipart body.
                a23.addFormDataPart(key,params.get(key).toString());
            }
            a2.post(a23.build());
        }
        LogUtils.d("request url=" + url);
        LogUtils.d("request platform=" + params.platformType);
        // Logs every param, as JSON, for every request.
        LogUtils.d("request params"+"\n" + params.getJSON());
        return a2;
    }


    /**
     * Only sets the flag; nothing here checks that Wi‑Fi is really connected.
     */
    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }


    /**
     * 是否由wifi的HttpClient发送网络请求(可应用与判断wifi下载)
     * 启用网络切换、wifi HttpClient已初始化且使用wifi时   return true
     * 其他情况   return false
     * @return
     */
    public boolean useWifiNetwork() {
        //如果注册网络切换，如果有切换成功，切为wifi时
        return useNetChange && supportNetChange && wifi;
    }

    /**
     * Replaces any earlier listener.
     */
    public void setOnNetworkChangeListener(OnNetworkChangeListener onNetworkChangeListener) {
        this.onNetworkChangeListener = onNetworkChangeListener;
    }

    /**
     * Reflects the last Ethernet onAvailable or onLost callback; it is false before any callback
     * fires.
     */
    public boolean isHasETH() {
        return hasETH;
    }
}
