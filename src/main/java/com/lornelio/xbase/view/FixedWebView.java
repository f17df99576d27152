/*
 * Builds the WebView on a context derived from an empty Configuration on API levels 21 and 22, and
 * on the caller's context on every other level.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在API 21/22上使用新的配置Context创建WebView
 */
public class FixedWebView extends WebView {

    public FixedWebView(Context context) {
        super(createCompatContext(context));
    }

    public FixedWebView(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    private static Context createCompatContext(Context context) {
        // The >= 17 test is implied by either equality, so only levels 21 and 22 take this branch.
        if (Build.VERSION.SDK_INT >= 17 && (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22)) {
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
