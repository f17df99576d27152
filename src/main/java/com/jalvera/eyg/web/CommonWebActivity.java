/*
 * Opens a URL in a web page screen whose title bar shows the title passed in, or follows the
 * titles the page reports when that title is empty. loadContent reads both extras, syncs cookies
 * for the URL's host, records the URL as the target and loads it with a Cache-Control: max-age=0
 * header. The page callbacks then hide the loading indicator and update the title.
 */
package com.jalvera.eyg.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.web.base.BaseWebActvity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用网页：标题为空时显示网页自己的标题
 */
public class CommonWebActivity extends BaseWebActvity {

    private TextView titleText;
    /**
     * True when the caller passed a non-empty title; page titles are then ignored.
     */
    private boolean fixedTitle;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, so application or service contexts work too.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String url) {
        start(context, "", url);
    }

    public static void startWithTitle(Context context, String title, String url) {
        start(context, title, url);
    }

    public static void open(Context context, String url) {
        start(context, "", url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText = (TextView) findViewById(R.id.tv_title_center);
    }

    @Override
    public void loadContent(WebView webView) {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        String title = intent.getStringExtra("title");
        fixedTitle = !TextUtils.isEmpty(title);
        if (fixedTitle) {
            titleText.setText(title);
        }
        String link = intent.getStringExtra("url");
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // A malformed link skips the cookie sync but still goes on to load.
        try {
            URL url = new URL(link);
            syncCookie(url.getHost());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        setTargetUrl(link);
        Map<String, String> extraHeaders = new HashMap<>();
        // Asks for the page to be revalidated rather than served straight from cache.
        extraHeaders.put("Cache-Control", "max-age=0");
        webView.loadUrl(link, extraHeaders);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favi) {
        super.onPageStarted(view, url, favi);
        stopLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
    }

    @Override
    public void onTitleChanged(String title) {
        super.onTitleChanged(title);
        if (!fixedTitle && title != null) {
            titleText.setText(title);
        }
    }
}
