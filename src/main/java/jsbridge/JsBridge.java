package jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import webpage.WebPageListener;

// the "japp" object that the web pages call
public class JsBridge {

    private final Activity activity;
    private final WebView webView;

    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    // the page's own close button
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }

    // the page opens a link: an app screen when UrlRouter knows it (as a clicked link), else the page in this view
    @JavascriptInterface
    public void open(String url) {
        activity.runOnUiThread(() -> {
            if (!(activity instanceof WebPageListener) || !((WebPageListener) activity).shouldInterceptUrl(webView, url)) {
                webView.loadUrl(url);
            }
        });
    }

    // the page asks to be loaded again
    @JavascriptInterface
    public void reload() {
        webView.post(webView::reload);
    }
}
