/*
 * Drives the app's web screens under Robolectric against the shop server that ShopServer.start()
 * brings up before every test. The before-step signs a user in and gives the token to the app.
 * load() plays the browser: it fetches the view's last url with its cookie and fires the page
 * callbacks. click() finds a link in the fetched HTML and offers it to the screen's WebViewClient.
 * Each started() or next() call takes one queued launch intent, so assertions must follow the
 * order in which the app starts screens.
 */
package com.jalvera.eyg.web;

import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.tools.ShareUtils;
import com.jalvera.eyg.web.three.DzfpWebActivity;
import com.jalvera.eyg.web.three.SyzlWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.web.UrlRouter;
import jsbridge.JsBridge;
import network.RequestManager;
import stub.server.ShopServer;

/** The web screens on the stand-in's pages with the user's cookie, their links and bridge, and sharing to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    /**
     * Opened by openInvoice(); also the base against which click() resolves the invoice page's
     * links, and the url whose cookie is checked.
     */
    private static final String INVOICE = "https://www.shop.example/h5/invoice?orderNumber=20261101000001";

    /**
     * Expected in the app's cookie as "token=" followed by this value.
     */
    private String token;
    /**
     * A bare activity used only as a launch origin; the intents it starts are what started(from,
     * …) reads.
     */
    private Activity from;

    @Before
    public void signIn() {
        ShopServer server = ShopServer.start();
        token = server.store.signIn("13800138000", "123456");
        // Set before any screen is built, so every screen a test builds finds the signed-in token.
        MyApp.getInstance().setToken(token);
        MyApp.getInstance().setAppStatus(2); // as the splash does
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }


    /** The intent of the screen that was started last, checked to open that screen. */
    private static Intent started(Activity of, Class<?> type) {
        // Removes the next unread launch from the shadow's queue, so two calls in a row see two
        // different launches; with nothing queued the next line throws NullPointerException
        // instead of failing an assertion.
        Intent intent = shadowOf(of).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity of, Class<T> type) {
        // Builds the screen from the very intent the app sent, so its extras reach onCreate as in
        // a real launch.
        return Robolectric.buildActivity(type, started(of, type)).setup().get();
    }

    /**
     * Plays the web engine Robolectric lacks: asks the stand-in for what the view was told to load, with the cookies
     * the app set for it, and tells the screen that the page started, its title and that it finished.
     */
    public static String load(WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        HttpURLConnection http = (HttpURLConnection) new URL(RequestManager.resolve(url)).openConnection();
        // The cookie is read under the app's own url, not the resolved one, because that is the
        // url the screen set it for; signed out there is none and the request goes without the
        // header.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            http.setRequestProperty("Cookie", cookie);
        }
        // The whole body is read and decoded as UTF-8; an error status makes getInputStream throw,
        // which fails the test.
        String html = new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Callbacks run in a browser's order: started, then title only when the page has one, then
        // finished.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        // Non-greedy and without DOTALL: the first title on a single line is taken.
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find()) {
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1));
        }
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        return html;
    }

    /** A link of the page, by its text, resolved against the page's url; clicking it asks the screen's client. */
    private static void click(WebView view, String html, String pageUrl, String text) {
        // Matches only the exact form <a href="...">text</a>; the link text is quoted so it is
        // matched literally.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(html);
        assertTrue(text, link.find());
        String url = URI.create(pageUrl).resolve(link.group(1)).toString();
        // True means the client took the url itself instead of letting the view load it.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
    }

    private DzfpWebActivity openInvoice() {
        DzfpWebActivity.launch(from, "", INVOICE, true);
        return next(from, DzfpWebActivity.class);
    }

    @Test
    public void pagesOpenWithTheUsersCookie() throws Exception {
        DzfpWebActivity invoice = openInvoice();
        WebView view = invoice.findViewById(R.id.webview);
        assertEquals(INVOICE, shadowOf(view).getLastLoadedUrl());
        // The screen sets this cookie before any page is fetched, so load() sends it with the
        // first request.
        assertEquals("token=" + token, CookieManager.getInstance().getCookie(INVOICE));
        String html = load(view);
        assertTrue(html, html.contains("<h1>康民大药房</h1>") && html.contains("板蓝根颗粒") && html.contains("价税合计 ¥98.00"));
        // Checks that the server scopes the listed invoices to the signed-in user.
        assertTrue("the user's other invoice, not another user's", html.contains("EYG202612050002") && !html.contains("EYG202612060003"));

        click(view, html, INVOICE, "发票帮助");
        CommonWebActivity help = next(invoice, CommonWebActivity.class);
        WebView helpView = help.findViewById(R.id.webview);
        assertEquals("https://www.shop.example/h5/help", shadowOf(helpView).getLastLoadedUrl());
        html = load(helpView);
        assertEquals("the page's own title", "帮助中心", ((TextView) help.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(html, html.contains("春节发货安排") && html.contains("400-800-1234"));

        // Built by hand with the title and url extras because this screen is opened here without a
        // launch helper.
        Intent materials = new Intent().putExtra("title", "首营资料").putExtra("url", "https://www.shop.example/h5/help");
        SyzlWebActivity syzl = Robolectric.buildActivity(SyzlWebActivity.class, materials).setup().get();
        assertEquals("首营资料", ((TextView) syzl.findViewById(R.id.tv_title_center)).getText().toString());
        assertTrue(load(syzl.findViewById(R.id.webview)).contains("春节发货安排"));
    }

    @Test
    public void linksAndBridgeOpenAppScreens() throws Exception {
        DzfpWebActivity invoice = openInvoice();
        WebView view = invoice.findViewById(R.id.webview);
        String html = load(view);

        click(view, html, INVOICE, "板蓝根颗粒");
        // 0 is the default, so a missing extra fails the equality as well as a wrong id does.
        assertEquals(102, started(invoice, GoodsDetailActivity.class).getIntExtra("goodsId", 0));
        click(view, html, INVOICE, "我的订单");
        started(invoice, OrderMangerActivity.class);

        click(view, html, INVOICE, "EYG202612050002");
        // The client took the link without queueing a launch and loaded it in the same view
        // instead.
        assertNull("an unknown link stays in the web view", shadowOf(invoice).getNextStartedActivity());
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/h5/invoice?orderNumber=EYG202612050002"));
        html = load(view);
        assertTrue(html, html.contains("板蓝根颗粒") && html.contains("价税合计 ¥34.60"));

        // Takes the first japp.open('…') call in the page and passes its argument to the object
        // registered under "japp", as the page's script would.
        Matcher button = Pattern.compile("japp\\.open\\('([^']*)'\\)").matcher(html);
        assertTrue(button.find());
        ((JsBridge) shadowOf(view).getJavascriptInterface("japp")).open(button.group(1));
        // Gives the bridge's queued work time to run before the launch is read.
        run(100);
        started(invoice, CartActivity.class);

        // An empty token stands for signed out: no cookie is set, so the page offers a login link.
        MyApp.getInstance().setToken("");
        DzfpWebActivity signedOut = openInvoice();
        WebView signedOutView = signedOut.findViewById(R.id.webview);
        click(signedOutView, load(signedOutView), INVOICE, "登录");
        started(signedOut, XLoginActivity.class);
        assertTrue("the web screen gives way to the login", signedOut.isFinishing());
    }

    @Test
    public void urlRouterRoutes() {
        // Return codes used here: 2 means taken and the web screen closes, 1 taken, 0 left to the
        // web view.
        assertEquals("login: opens it and the web screen closes", 2, UrlRouter.route(from, "https://www.shop.example/#/login"));
        started(from, XLoginActivity.class);

        assertEquals(1, UrlRouter.route(from, "https://www.shop.example/nativeApp/assets?type=3&from=web"));
        // The type parameter arrives as the icount extra, here 3.
        assertEquals(3, started(from, MeansActivity.class).getIntExtra("icount", 0));

        // Only the embedded url reaches the screen; the trailing &x=1 is not part of it.
        assertEquals(1, UrlRouter.route(from, "https://www.shop.example/nativeApp/web?url=https://www.shop.example/h5/help&x=1"));
        assertEquals("https://www.shop.example/h5/help", started(from, CommonWebActivity.class).getStringExtra("url"));
        assertEquals("an address off the shop's domain: taken, nothing opens", 1,
                UrlRouter.route(from, "https://www.shop.example/nativeApp/web?url=https://other.example/page"));
        assertNull(shadowOf(from).getNextStartedActivity());

        assertEquals("a bad goods id: taken, nothing opens", 1, UrlRouter.route(from, "https://www.shop.example/nativeApp/goodsDetails?id=x"));
        assertNull(shadowOf(from).getNextStartedActivity());
        assertEquals("a bad wheel type: left to the web view", 0, UrlRouter.route(from, "https://www.shop.example/wheel?type=x"));
        assertEquals(0, UrlRouter.route(from, "https://www.shop.example/h5/help"));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void sharingToWeChatReportsItIsNotInstalled() throws Exception {
        // Robolectric has no WeChat installed, so sharing ends in the toast and starts no
        // activity.
        ShareUtils.shareToWeChat(from, "YOUR_WX_APP_ID", "https://www.shop.example/h5/help", "帮助中心", "",
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(from).getNextStartedActivity());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 4)).setup().get();
        // Polls in steps of 100 up to 10000, at most 100 rounds, until tv_company shows text,
        // meaning the screen's data has arrived.
        for (int t = 0; t < 10000 && ((TextView) main.findViewById(R.id.tv_company)).getText().length() == 0; t += 100) {
            run(100);
        }
        ((RecyclerView) main.findViewById(R.id.rv_qt)).getChildAt(0).performClick();
        android.app.Dialog service = ShadowDialog.getLatestDialog();
        assertEquals("eyg_kefu", ((TextView) service.findViewById(R.id.tv_wx)).getText().toString());
        // The copy button puts the WeChat id on the clipboard; the dial button further down starts
        // ACTION_DIAL.
        service.findViewById(R.id.iv_btn_3).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the WeChat id to add in WeChat", "eyg_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        service.findViewById(R.id.iv_btn_2).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Action and data are joined so that one assertion shows both when it fails.
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getData());
    }
}
