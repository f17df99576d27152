/*
 * Hosts a WebView screen that subclasses complete by giving a layout and a loadContent step, which
 * initContent runs only after the views are found and the WebView is set up. Each link goes first
 * to shouldInterceptUrl, which passes it to UrlRouter; if the link is not taken there, ViewClient
 * records it in currentUrl and reloads it with a no-cache header. Back presses and the back button
 * share goBackOrFinish, which checks currentUrl against targetUrl and the WebView history and asks
 * canFinish before closing. Page alerts, confirms, titles and file pickers go to app dialogs,
 * onTitleChanged and an image chooser behind a storage permission, which is answered in
 * onActivityResult.
 */
package com.jalvera.eyg.web.base;

import app.web.CookieHelper;
import app.web.UrlRouter;
import webpage.WebPageListener;
import app.dialog2.DialogHelper;
import app.util.ToastUtils;
import com.lornelio.xbase.ui.load.LoadStateHandler;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.BaseActivity;
import com.jalvera.eyg.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebActvity extends BaseActivity implements WebPageListener {

    private WebView webView;

    protected abstract int getLayoutId();

    public abstract void loadContent(WebView webView);

    private LoadStateHandler loadingView;

    /**
     * targetUrl is the page at which back closes the screen instead of walking history, and it
     * stays null unless setTargetUrl is called; currentUrl is set both when a link is followed and
     * when a page finishes.
     */
    public String targetUrl;
    public String currentUrl;

    @Override
    protected final void initContent(Bundle savedInstanceState) {
        // The order matters: the layout must exist before initViews can find the WebView and
        // loading view, and setupWebView must attach the clients and the bridge before loadContent
        // starts the first load.
        super.initContent(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        setupWebView();
        loadContent(webView);
    }

    /**
     * Writes the app's stored token as a cookie for the given host; subclasses call it before
     * their first load so that request carries it.
     */
    protected void syncCookie(String host) {
        CookieHelper.setTokenCookie(this, host, MyApp.getInstance().getToken());
    }

    /**
     * Downloads are not done by the WebView but handed to whatever app handles a browsable VIEW
     * intent for the URL.
     */
    private void openExternal(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }

    protected void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        loadingView = (LoadStateHandler) findViewById(R.id.v_load);
        // Starts in the content state; the loading state appears only once stopLoading is called.
        loadingView.showContent();
        findViewById(R.id.iv_btn_back).setOnClickListener(this::onBackClick);

        // The home button is optional in layouts, so it is wired only when present.
        View homeView = findViewById(R.id.tv_btn_home);
        if (null != homeView) {
            homeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.start(BaseWebActvity.this, 0);
                }
            });
        }
    }

    /**
     * With a null targetUrl the reference check is true only while currentUrl is also null;
     * otherwise equals decides, so "a" against "a" is true and "a" against "a/" is false.
     */
    public boolean isCurrentTarget() {
        if (targetUrl == null) {
            return this.targetUrl == currentUrl;
        }
        return this.targetUrl.equals(currentUrl);
    }

    /**
     * On the target page the screen closes directly, if canFinish allows, without stepping back
     * through history; elsewhere it goes back one page and tries to finish only when no history is
     * left. With canFinish false, back does nothing at the first history entry.
     */
    public void goBackOrFinish() {
        if (isCurrentTarget()) {
            if (canFinish()) {
                finish();
            }
            return;
        }

        if (webView.canGoBack()) {
            webView.goBack();
        } else if (canFinish()) {
            finish();
        }
    }

    private final void setupWebView() {
        UrlRouter.configureWebView(webView);
        webView.setWebViewClient(new ViewClient(this));
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openExternal(url);
            }
        });
        addJsBridge(webView);
    }

    /**
     * Empty by default; subclasses register JavaScript interfaces here, which runs during setup
     * and so before any page loads.
     */
    protected void addJsBridge(WebView webView) {

    }

    private void onBackClick(View v) {
        goBackOrFinish();
    }

    /**
     * Checked before every finish caused by back navigation; returning false keeps the screen
     * open.
     */
    protected boolean canFinish() {
        return true;
    }

    /**
     * 网络请求支持
     */
    class ViewClient extends WebViewClient {

        private WebPageListener listener;

        public ViewClient(WebPageListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("webactivity", "完成加载网页" + url);
            // currentUrl is updated before the listener runs, so isCurrentTarget already reflects
            // the finished page.
            currentUrl = url;
            listener.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favi) {
            super.onPageStarted(view, url, favi);
            Log.e("webactivity", "加载网页" + url);
            listener.onPageStarted(view, url, favi);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            Log.e("webactivity", "完成加载网页页面错误" + error.toString());


            View errV = findViewById(R.id.cl_unit_err);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels that load instead of letting it proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Routed links are consumed. Others are stored in currentUrl and loaded again by hand
            // with a Cache-Control max-age=0 header; returning true stops the WebView from also
            // loading the URL itself.
            if (listener.shouldInterceptUrl(view, url)) {
                return true;
            }
            currentUrl = url;
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Cache-Control", "max-age=0");
            view.loadUrl(url, extraHeaders);
            return true;
        }
    }

    class ChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // A true result tells the WebView the app shows its own dialog and will answer the
            // JsResult.
            return showAlert(message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return showConfirm(message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            BaseWebActvity.this.onTitleChanged(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return BaseWebActvity.this.openFileChooser(filePathCallback);
        }
    }

    /**
     * Returns true at once so the WebView waits on the callback, which is answered with null on
     * denial, or later from onActivityResult after the chooser started with request code 20
     * returns. The callback is stored only once permission is granted.
     */
    public boolean openFileChooser(final ValueCallback<Uri[]> callback) {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionDenied(String[] previouslyDenied) {
                callback.onReceiveValue(null);
                ToastUtils.showToast(BaseWebActvity.this, "请开启SD查看权限");
            }

            @Override
            public void permissionGranted(String[] granted) {
                BaseWebActvity.this.filesCallback = callback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                BaseWebActvity.this.startActivityForResult(Intent.createChooser(i, "Image Chooser"), 20);
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);

        return true;
    }

    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 20 is the one openFileChooser uses. A cancelled pick or missing data gives a null
        // Uri. The array callback is handled first in handleFileResult, the single-Uri callback
        // only when no array callback is pending, and each is cleared after use.
        if (requestCode == 20) {
            if (fileCallback == null && filesCallback == null) {
                return;
            }
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (filesCallback != null) {
                handleFileResult(requestCode, resultCode, data);
                return;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
                fileCallback = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 20 || filesCallback == null) {
            return;
        }

        // Staying null on cancel tells the page that no file was chosen.
        Uri[] results = null;

        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Each ClipData item fills one slot, but a non-null data string then replaces that
            // array with a single Uri; three clip items plus a data string give a one-element
            // array.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }

            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        filesCallback.onReceiveValue(results);
        filesCallback = null;
    }

    public boolean showConfirm(String message, JsResult result) {

        // The positive button confirms and the negative one cancels, so the page's confirm() gets
        // true or false.
        DialogHelper.showCustomConfirmDialog(this, "温馨提示", message, "取消", "确定", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                result.confirm();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }

    public boolean showAlert(String message, JsResult result) {
        // Both the button and dismissal cancel the JsResult, which for an alert just lets the
        // paused page script go on.
        DialogHelper.showAlertDialog(this, message, "确定", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {

                result.cancel();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        return true;
    }


    public void onTitleChanged(String title) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    // 开始加载
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favi) {

    }

    /**
     * Calls showContent and then showLoading, so the loading state is left showing; subclasses
     * call it when a page starts.
     */
    public synchronized void stopLoading() {
        if (loadingView != null) {
            loadingView.showContent();
            loadingView.showLoading();
        }
    }

    public synchronized void hideLoading() {
        if (loadingView != null) {
            loadingView.showContent();
        }
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    // 加载完成
    @Override
    public void onPageFinished(WebView view, String url) {

    }

    // 是否截取网址加载
    @Override
    public boolean shouldInterceptUrl(WebView view, String url) {
        // A positive status from UrlRouter.route blocks the WebView load, and status 2 also closes
        // this screen; any other status lets ViewClient load the link. For example 2 gives finish
        // and true, and 0 gives false.
        int status = UrlRouter.route(this, url);
        if (status > 0) {
            if (status == 2) {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
