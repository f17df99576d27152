package webpage;

import android.graphics.Bitmap;
import android.webkit.WebView;

// page events a WebViewClient hands to the screen or view that hosts the web page
public interface WebPageListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    // true when the url was handled by the app (UrlRouter) instead of being loaded
    boolean shouldInterceptUrl(WebView view, String url);
}
