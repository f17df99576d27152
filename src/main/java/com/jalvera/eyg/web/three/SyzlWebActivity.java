/*
 * Opens a web page from intent extras. It shows the title bar only when a title is given, sets the
 * token cookie for the link's host and loads the link with a no-cache header. The first link
 * becomes targetUrl, so back on that page closes the screen while deeper pages step back through
 * history. shouldInterceptUrl turns link routing off, and a JsBridge is exposed as japp.
 */
package com.jalvera.eyg.web.three;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.web.base.BaseWebActvity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import jsbridge.JsBridge;

public class SyzlWebActivity extends BaseWebActvity {

    private View titleView;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favi) {
        super.onPageStarted(view, url, favi);
        stopLoading();
    }

    @Override
    protected void addJsBridge(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
    }

    @Override
    protected void initViews() {
        // super must run first so the base views exist before the title views are looked up;
        // loadContent relies on both.
        super.initViews();
        titleView = findViewById(R.id.unit_title);
        titleText = (TextView) findViewById(R.id.tv_title_center);
    }

    @Override
    public void loadContent(WebView webView) {

        Intent intent = getIntent();
        if (null != intent) {

            String title = intent.getStringExtra("title");
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleText.setText("" + title);
                titleView.setVisibility(View.VISIBLE);
            }

            String link = intent.getStringExtra("url");
            try {
                URL url = new URL(link);
                syncCookie(url.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            // Recording the starting link makes goBackOrFinish finish on it; if currentUrl later
            // differs from this string, the check fails and history is used instead.
            setTargetUrl(link);

            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            webView.loadUrl(link, extraHeaders);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
    }

    @Override
    public void onTitleChanged(String title) {
        // Only passes to the base no-op, so page titles are not shown.
        super.onTitleChanged(title);
    }

    @Override
    public boolean shouldInterceptUrl(WebView view, String url) {
        return false;
    }
}
