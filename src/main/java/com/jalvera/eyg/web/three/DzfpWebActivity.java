/*
 * Opens one web page from launch extras: it sets the title, sets the token cookie for the link's
 * host, loads the page with a no-cache header and exposes a JsBridge as japp. canBack, read from
 * the intent, hides the back button and, through canFinish, stops back navigation from closing the
 * screen. Each page start shows the loading state; each finish hides it, runs the dzfponclick.js
 * asset and calls setBtnClick in the page.
 */
package com.jalvera.eyg.web.three;

import android.content.Context;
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

import asset.AssetReader;
import jsbridge.JsBridge;

public class DzfpWebActivity extends BaseWebActvity {

    private boolean canBack = true;

    /**
     * loadContent reads these extras back under the same keys, and canBack defaults to true if it
     * is missing.
     */
    public static void launch(Context ctx, String title, String url, boolean canBack) {
        Intent it = new Intent(ctx, DzfpWebActivity.class);
        it.putExtra("title", title);
        it.putExtra("url", url);
        it.putExtra("canBack", canBack);
        ctx.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_common;
    }

    /**
     * Falls back to an empty string when AssetReader returns null.
     */
    public String readInjectedScript() {
        StringBuffer injectedScript = AssetReader.read(this, "dzfponclick.js");
        if (injectedScript != null) {
            return injectedScript.toString();
        }
        return "";
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favi) {
        super.onPageStarted(view, url, favi);
        stopLoading();
    }

    @Override
    protected boolean canFinish() {
        return canBack;
    }

    @Override
    protected void addJsBridge(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(this, webView), "japp");
    }

    @Override
    public void loadContent(WebView webView) {
        Intent intent = getIntent();
        if (null != intent) {
            // No targetUrl is set, so once a page has loaded isCurrentTarget is false and back
            // walks the WebView history.
            canBack = intent.getBooleanExtra("canBack", true);
            String link = intent.getStringExtra("url");
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                ((TextView) findViewById(R.id.tv_title_center)).setText(title);
            }
            findViewById(R.id.iv_btn_back).setVisibility(canBack ? View.VISIBLE : View.GONE);
            try {
                // A link that does not parse only skips the cookie; the load below is still tried.
                URL url = new URL(link);
                syncCookie(url.getHost());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            webView.loadUrl(link, extraHeaders);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        hideLoading();
        // The asset text is passed to loadUrl as it is, and setBtnClick is then called on the page
        // after every finished load.
        view.loadUrl(readInjectedScript());
        view.loadUrl("javascript:setBtnClick();");
    }
}
