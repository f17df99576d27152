/*
 * Embedded web page for the home screen that first offers each URL to UrlRouter and loads in its
 * WebView only what the router does not handle. loadPage records the fragment that drives the
 * loading indicator and the page's scheme and host, sets a token cookie, and loads the URL with
 * token headers and a token query parameter. The inner WebPageClient forwards page start and
 * finish to this view, which shows or hides the fragment's loading view. It also sends each
 * navigation back through shouldInterceptUrl before reloading it itself. The view stays hidden
 * until a URL is actually loaded here.
 */
package com.jalvera.eyg.main.new_home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseContentFragment;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import app.web.CookieHelper;
import app.web.UrlRouter;

import java.util.HashMap;
import java.util.Map;

import webpage.WebPageListener;

public class Home119View extends BaseXViewGroup implements WebPageListener {

    private WebView webView;

    /**
     * Fragment that receives showLoadingView and hideLoadingView; it may be null, which the page
     * callbacks check.
     */
    private BaseContentFragment pageLoadCallback;

    /**
     * Parsed from the URL as passed in, before the token is appended; isPageOrigin compares later
     * navigations against its scheme and host.
     */
    private Uri pageUri;

    public Home119View(Context context) {
        super(context);
    }

    public Home119View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Home119View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_119;
    }

    public boolean getVis() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        webView = findViewById(R.id.home_web);
        UrlRouter.configureWebView(webView);
        setVis(false);
    }

    public void loadPage(String url, BaseContentFragment baseContentFragment) {
        pageLoadCallback = baseContentFragment;
        //先走路由
        if (UrlRouter.route(getContext(), url) <= 0) {
            setVis(true);
            pageUri = url != null ? Uri.parse(url) : null;
            CookieHelper.setTokenCookie(getContext(), url, MyApp.getInstance().getToken());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // The token is sent both as two headers here and, below, as a query parameter.
            Map<String, String> hashMap = new HashMap<>();
            String token = MyApp.getInstance().getToken();
            hashMap.put("Cache-Control", "max-age=0");
            hashMap.put("Content-Type", "application/json;charset=UTF-8");
            hashMap.put("hesytoken", token);
            hashMap.put("token", token);
            if (url != null && !TextUtils.isEmpty(token)) {
                if (url.contains("?")) {
                    url = (url + "&token=") + token.replace(":", ",");
                } else {
                    url = (url + "?token=") + token.replace(":", ",");
                }
            }
            // A fresh client for each load, with this view as its listener, so the page callbacks
            // and shouldInterceptUrl below take effect.
            webView.setWebViewClient(new WebPageClient(this));
            webView.loadUrl(url, hashMap);

        } else {
            setVis(false);
        }
    }

    public void setVis(boolean vis) {
        setVisibility(vis ? VISIBLE : GONE);
    }

    /** Strips the query part, which carries the token, before a url is logged. */
    private static String withoutQuery(String url) {
        if (url == null) {
            return null;
        }
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    /** Whether a url points to the same scheme and host as the page loaded in loadPage. */
    private boolean isPageOrigin(String url) {
        // Returns false when either side lacks a host, so such URLs get no token. Host and scheme
        // are compared case-insensitively; port and path are not compared.
        if (url == null || pageUri == null || pageUri.getHost() == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        return pageUri.getHost().equalsIgnoreCase(target.getHost())
                && pageUri.getScheme() != null
                && pageUri.getScheme().equalsIgnoreCase(target.getScheme());
    }

    class WebPageClient extends WebViewClient {

        private WebPageListener pageListener;

        public WebPageClient(WebPageListener wpl) {
            this.pageListener = wpl;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.e("webactivity", "完成加载网页" + withoutQuery(url));
            pageListener.onPageFinished(webView, url);

        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.e("webactivity", withoutQuery(s) + "");
            pageListener.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            Log.e("webactivity", "完成加载网页页面错误" + webResourceError.toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancels the request on any SSL error instead of proceeding.
            sslErrorHandler.cancel();
        }

        /**
         * Always returns true. After the router has had its chance, the navigation is reloaded
         * here with explicit headers rather than left to the WebView. Only URLs matching the
         * page's scheme and host get the token headers and the query parameter, appended as in
         * loadPage. Other hosts get only the cache and content-type headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (pageListener.shouldInterceptUrl(webView, url)) return true;
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            Map<String, String> hashMap = new HashMap<>();
            String token = MyApp.getInstance().getToken();
            hashMap.put("Cache-Control", "max-age=0");
            hashMap.put("Content-Type", "application/json;charset=UTF-8");
            boolean samePage = isPageOrigin(url);
            if (samePage) {
                hashMap.put("hesytoken", token);
                hashMap.put("token", token);
            }
            if (samePage && url != null && !TextUtils.isEmpty(token)) {
                if (url.contains("?")) {
                    url = (url + "&token=") + token.replace(":", ",");
                } else {
                    url = (url + "?token=") + token.replace(":", ",");
                }
            }
            webView.loadUrl(url, hashMap);
            return true;
        }


    }

    /**
     * Called through WebPageClient; shows the fragment's loading view only if one was given to
     * loadPage.
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (pageLoadCallback != null) {
            pageLoadCallback.showLoadingView();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        if (pageLoadCallback != null) {
            pageLoadCallback.hideLoadingView();
        }
    }

    @Override
    public boolean shouldInterceptUrl(WebView webView, String url) {
        // Any positive result stops the WebView from loading the URL; a result of 2 also hides
        // this view.
        int ru = UrlRouter.route(getContext(), url);
        if (ru > 0) {
            if (ru == 2) setVis(false);
            return true;
        }
        return false;
    }
}
