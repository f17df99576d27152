/*
 * Turns URLs that a web page asks to load into native screens, and sets up WebView options for
 * such pages. route tests the URL against a chain of path markers using contains, in a fixed
 * order, so the first marker found decides which activity is started. Some branches also cut a
 * number or query values out of the URL and pass them on. It answers 0 when no marker matched or
 * anything threw, 1 when a marker matched (even if nothing could be opened), and 2 for the login
 * path. configureWebView only writes settings on the view it is given, and neither method keeps
 * state, so calls need no order.
 */
package app.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.base.activits.CouponReceiveActivity;
import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.bean.zone_bean.ZoneApartBean;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.activits.DiscountActivity;
import com.jalvera.eyg.module.activits.LadderActivity;
import com.jalvera.eyg.module.activits.PromotionsAreaActivity;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.module.columnclinic.ClinicAreaActivity;
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.module.coupon.CouponActivity;
import com.jalvera.eyg.module.fix_act.FixActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.hunt.HuntActivity;
import com.jalvera.eyg.module.increment.DepositActivity;
import com.jalvera.eyg.module.live_zb.TLiveListActivity;
import com.jalvera.eyg.module.login.XLoginActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.module.rank_list.RankListActivity;
import com.jalvera.eyg.module.relation.RelationAreaActivity;
import com.jalvera.eyg.module.wheel.WheelActivity;
import com.jalvera.eyg.module.wheel.WheelStartActivity;
import com.jalvera.eyg.module.zone_all.ZoneAllActivity;
import com.jalvera.eyg.module.zone_all.ZoneApartActivity;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.tools.AppSession;
import com.jalvera.eyg.web.CommonWebActivity;

import java.net.URLDecoder;
import java.util.HashMap;

import network.RequestManager;
import okhttp3.HttpUrl;

/**
 *
 * webview 前端URL的路由，遇到指定特殊的URL直接直接启动Activity
 *
 */
public class UrlRouter {

    /**
     * 路由到指定页面
     * @return 0表示不是指定特殊页面，1表示拦截了URL并打开了对应页面，2表示登录页面
     */
    public static int route(Context context, String url) {

        // The catch at the end turns any failure into 0. This includes a null url, since contains
        // throws on it, and a non-numeric type in the assets or wheel branches, so callers get the
        // same answer as for an unknown URL.
        try{
            // Checked first, so any URL holding "/login" anywhere, even inside a query value, goes
            // to login and returns 2 before any other marker is considered.
            if (url.contains("/login")) {
                XLoginActivity.start(context);
                return 2;
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                return 1;
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                return 1;
            } else if (url.contains("/nativeApp/assets?type=")) {
                // The number is read from just after the 23-character marker up to the next '&',
                // or to the end of the URL. For ".../nativeApp/assets?type=3&a=1" that slice is
                // "3", so type is 3.
                int iStart = url.indexOf("/nativeApp/assets?type=");
                if (iStart<0) return 0;
                int iEnd = url.indexOf("&", iStart);

                int type;

                // Any '&' found lies after the marker, so iEnd>0 just means one exists. trim
                // allows spaces around the digits, while an empty or non-numeric value throws and
                // the outer catch returns 0.
                if (iEnd>0) {
                    type = Integer.parseInt(url.substring(iStart + 23, iEnd).trim());
                } else {
                    type = Integer.parseInt(url.substring(iStart + 23).trim());
                }

                MeansActivity.start(context, type);

                return 1;
            } else if (url.contains("/nativeApp/IntegralRecord")) {
                MeansActivity.start(context, 2);

                return 1;
            } else if (url.contains("/nativeApp/GoldCoin")) {
                MeansActivity.start(context, 7);

                return 1;
            }  else if (url.contains("/nativeApp/ExplosiveGold")) {
                MeansActivity.start(context, 4);

                return 1;
            } else if (url.contains("/nativeApp/mySign")) {
                // Opens a fixed address with its own title rather than anything taken from the
                // incoming URL.
                CommonWebActivity.startWithTitle(context, "签到", "http://www.app.example:10001/#/mySign");

                return 1;
            } else if (url.contains("/nativeApp/couponCenter")) {
                MeansActivity.start(context, 8);

                return 1;
            } else if (url.contains("/skillArea")) {
                SeckillActivity.start(context);
                return 1;
            } else if (url.contains("/ladderArea")) {
                LadderActivity.start(context);
                return 1;
            } else if (url.contains("/couponsCenter")) {
                CouponActivity.start(context);
                return 1;
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;
            } else if (url.contains("/rechangePackage")) {
                DepositActivity.start(context);
                return 1;
            } else if (url.contains("/promotionArea")) {
                DiscountActivity.start(context);
                return 1;
            } else if (url.contains("/epidemicArea")) {
                // Uses a preset GoodsWords from AppSession instead of values read from the URL.
                GoodListActivity.launch(context, "抗疫专区", AppSession.getEpidemicGoodsWords());
                return 1;
            } else if (url.contains("/promotionPage")) {
                PromotionActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/goodsDetails?id=")) {
                // Unlike the assets branch, this inner catch swallows a bad id, so a non-numeric
                // or empty value opens nothing yet still returns 1.
                try {
                    int iStart = url.indexOf("/nativeApp/goodsDetails?id=");
                    if (iStart<0) return 0;
                    int iEnd = url.indexOf("&", iStart);
                    int id;

                    if (iEnd>0) {
                        // Same slicing as the assets branch, with the 27-character marker:
                        // ".../nativeApp/goodsDetails?id=42&x=1" gives id 42.
                        id = Integer.parseInt(url.substring(iStart + 27, iEnd));
                    } else {
                        id = Integer.parseInt(url.substring(iStart + 27));
                    }

                    GoodsDetailActivity.start(context, id);
                } catch (Exception e) { }

                return 1;
            } else if (url.contains("/buy119ticket")) {
                CouponReceiveActivity.start(context);

                return 1;
            } else if (url.contains("/nativeApp/goodsList")) {
                int iStart = url.indexOf("/nativeApp/goodsList");
                // The test is >0, not >=0, so a URL that starts with the marker opens nothing. The
                // branch returns 1 whether or not a list opened.
                if (iStart>0) {

                    // The parser receives the URL from the marker onward, so anything before the
                    // marker cannot affect the parsed words.
                    GoodsWords goodsWords = JumpRouter.parseGoodsWordsFromUrl(url.substring(iStart));

                    if (null != goodsWords) {
                        String title = goodsWords.title;
                        if (null == title) {
                            title = "";
                        } else {
                            // The title arrives percent-encoded in the URL, so it is decoded
                            // before display. The one-argument decode uses the platform default
                            // charset, and a null title becomes an empty string.
                            title = URLDecoder.decode(title);
                        }

                        GoodListActivity.launch(context, title, goodsWords);
                    }
                }

                return 1;
            } else if (url.contains("/nativeApp/web?url=")) {
                try {
                    int iStart = url.indexOf("/nativeApp/web?url=");
                    if (iStart<0) return 0;
                    int iEnd = url.indexOf("&", iStart);

                    String url0;

                    if (iEnd>0) {
                        url0 = url.substring(iStart + 19, iEnd);
                    } else {
                        url0 = url.substring(iStart + 19);
                    }

                    HttpUrl target = HttpUrl.parse(url0);
                    // The page opens only when HttpUrl.parse accepts url0 and
                    // RequestManager.isShop approves it. Otherwise, or on any exception, nothing
                    // opens but 1 is still returned, so the URL counts as handled.
                    if (target != null && RequestManager.isShop(target)) {
                        CommonWebActivity.start(context, url0);
                    }
                } catch (Exception e) {

                }

                return 1;
            } else if (url.contains("/nativeApp/couponCenter")) {
                CouponActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/cart")) {
                CartActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/personal")) {
                MainActivity.start(context, 3);
                return 1;
            } else if (url.contains("/nativeApp/order")) {
                OrderMangerActivity.start(context, 0);
                return 1;
            } else if (url.contains("/discountNormal")) {
                PromotionsAreaActivity.start(context, "discountNormal");
                return 1;
            } else if (url.contains("/discountActivity")) {
                PromotionsAreaActivity.start(context, "discountActivity");
                return 1;
            } else if (url.contains("/nativeApp/goodsList")) {
                GoodsWords goodsWords = JumpRouter.parseGoodsWordsFromUrl(url);

                if (null != goodsWords) {
                    GoodListActivity.launch(context, goodsWords.title, goodsWords);
                } else {
                    GoodListActivity.launch(context, "商品列表", new GoodsWords());
                }

                return 1;
            } else if (url.contains("/nativeApp/combinationSale")) {
                RelationAreaActivity.start(context);
                return 1;
            } else if (url.contains("/adsZone")) {
                FixActivity.start(context);
                return 1;
            } else if (url.contains("/nativeApp/search")) {
                HuntActivity.start(context);
                return 1;
            } else if (url.contains("/regular")) {
                CommonListActivity.start(context, 1, true);
                return 1;
            } else if (url.contains("/clinic")) {
                ClinicAreaActivity.start(context);
                return 1;
            } else if (url.contains("/wheel?type=")) {
                // 12 is the length of "/wheel?type=", so ".../wheel?type=5" yields type 5. A bad
                // value reaches the outer catch and returns 0.
                int iStart = url.indexOf("/wheel?type=");
                if (iStart<0) return 0;
                int iEnd = url.indexOf("&", iStart);
                int type;
                if (iEnd>0) {
                    type = Integer.parseInt(url.substring(iStart + 12, iEnd).trim());
                } else {
                    type = Integer.parseInt(url.substring(iStart + 12).trim());
                }
                WheelActivity.start(context, type);
                return 1;
            } else if (url.contains("/selectWheel")) {
                WheelStartActivity.start(context);
                return 1;
            } else if (url.contains("/rankRoll")) {
                RankListActivity.start(context);
                return 1;
            } else if (url.contains("/newPromotion")) {
                // Query values come from JumpRouter.parseQueryParams. A missing, empty or
                // non-numeric id leaves id at 0, which is still passed on to ZoneAllActivity.
                HashMap<String, String> paramas = JumpRouter.parseQueryParams(url);
                int id = 0;
                if (null != paramas && !TextUtils.isEmpty(paramas.get("id"))) {
                    try {
                        id = Integer.parseInt(paramas.get("id"));
                    } catch (Exception e) { }
                }

                ZoneAllActivity.start(context, id);
                return 1;
            } else if (url.contains("/diyZone")) {
                HashMap<String, String> paramas = JumpRouter.parseQueryParams(url);
                ZoneApartBean zoneApartBean = new ZoneApartBean();

                // groupId and title are copied as plain strings only when present and non-empty,
                // so an absent one leaves that bean field at its default.
                if (null != paramas && !TextUtils.isEmpty(paramas.get("groupId"))) {
                    try {
                        zoneApartBean.id = paramas.get("groupId");
                    } catch (Exception e) { }
                }

                if (null != paramas && !TextUtils.isEmpty(paramas.get("title"))) {
                    try {
                        zoneApartBean.title = paramas.get("title");
                    } catch (Exception e) { }
                }

                // Each zone branch fills a ZoneApartBean with its own key in url and hands it to
                // ZoneApartActivity.
                zoneApartBean.url = "diyZone";

                ZoneApartActivity.start(context, zoneApartBean);

                return 1;
            } else if (url.contains("/specialZone")) {//特价专区
                HashMap<String, String> paramas = JumpRouter.parseQueryParams(url);
                ZoneApartBean zoneApartBean = new ZoneApartBean();

                if (null != paramas && !TextUtils.isEmpty(paramas.get("groupId"))) {
                    try {
                        zoneApartBean.id = paramas.get("groupId");
                    } catch (Exception e) { }
                }

                // Only groupId is read here. The title is fixed, so a title given in the URL is
                // ignored.
                zoneApartBean.url = "specialZone";
                zoneApartBean.title = "特价专区";

                ZoneApartActivity.start(context, zoneApartBean);

                return 1;
            } else if (url.contains("/mzZone")) {//买赠专区
                HashMap<String, String> paramas = JumpRouter.parseQueryParams(url);
                ZoneApartBean zoneApartBean = new ZoneApartBean();

                if (null != paramas && !TextUtils.isEmpty(paramas.get("groupId"))) {
                    try {
                        zoneApartBean.id = paramas.get("groupId");
                    } catch (Exception e) { }
                }

                zoneApartBean.url = "mzZone";
                zoneApartBean.title = "买赠专区";

                ZoneApartActivity.start(context, zoneApartBean);

                return 1;
            } else if (url.contains("/useCoupon")) {//用券专区
                // No query values are read for this zone or the next two. Each bean carries just
                // its key and fixed title.
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "useCoupon";
                zoneApartBean.title = "用券专区";
                ZoneApartActivity.start(context, zoneApartBean);

                return 1;
            } else if (url.contains("/groupZone")) {//拼团专区
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "groupZone";
                zoneApartBean.title = "拼团专区";
                ZoneApartActivity.start(context, zoneApartBean);

                return 1;
            } else if (url.contains("/combZone")) {//组合购专区
                ZoneApartBean zoneApartBean = new ZoneApartBean();
                zoneApartBean.url = "combZone";
                zoneApartBean.title = "组合购专区";
                ZoneApartActivity.start(context, zoneApartBean);
                return 1;
            } else if (url.contains("/liveList")) {//直播

                TLiveListActivity.start(context);

                return 1;
            }

            // Reached only when no marker in the chain matched.
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Enables JavaScript, DOM storage, app cache, file access and wide-viewport layout. It picks
     * some options per API level through Build.VERSION checks.
     */
    public static void configureWebView(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setWebContentsDebuggingEnabled is static, so this turns on remote debugging for
            // every WebView in the app process, not just this one.
            webView.setWebContentsDebuggingEnabled(true);
        }

        // LOAD_DEFAULT follows the normal HTTP cache rules of each response.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.getSettings().setAppCacheEnabled(true);

        // Long.MAX_VALUE puts no app-side cap on the app cache size.
        webView.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setUseWideViewPort(true);
        //加载完成后自适应大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // Lets loaded pages read file: URLs from the device.
        webView.getSettings().setAllowFileAccess(true);
        //设置开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //设置渲染优先级为高
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setJavaScriptEnabled(true);
        // Scripts may not open new windows on their own.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollbarOverlay(false);
        // Scrollbars are drawn over the content at the view's edge and take no layout space.
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This setting exists only from Lollipop on, hence the version check. Compatibility
            // mode lets the WebView choose which non-HTTPS subresources an HTTPS page may load.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // TEXT_AUTOSIZING is used only from KitKat on, and older versions get NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }
}
