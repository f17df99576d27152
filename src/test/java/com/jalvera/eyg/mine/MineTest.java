package com.jalvera.eyg.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.tools.JumpRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.ShopServer;

/** The mine tab and the screens its entries open, against the stand-in (MineApi). */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private ShopServer server;
    private MainActivity activity;
    private View mine;
    private JSONObject user;
    private final java.util.Map<String, String> saved = new java.util.HashMap<>();
    private static final List<String> TABLES = List.of("incrementOrders", "favorites", "assetLogs", "orders");

    @Before
    public void signInAndOpenMine() throws Exception {
        server = ShopServer.start();
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        user = server.store.user(MyApp.getInstance().getToken());
        saved.put("user", user.toJSONString());
        TABLES.forEach(name -> saved.put(name, com.alibaba.fastjson.JSON.toJSONString(server.store.table(name))));
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        run(1000);
        activity.findViewById(R.id.view_bottombar_mine).performClick();
        run(1500);
        mine = activity.getSupportFragmentManager().findFragmentByTag("5").getView();
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
        synchronized (server.store) {
            user.clear();
            user.putAll(JSONObject.parseObject(saved.get("user")));
            for (String name : TABLES) {
                server.store.table(name).clear();
                server.store.table(name).addAll(com.alibaba.fastjson.JSON.parseArray(saved.get(name), JSONObject.class));
            }
        }
    }

    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Waits (at most 10 s) until the screen shows all the wanted texts; its texts, or the failure with them. */
    public static List<String> shows(Object screen, String... wanted) throws InterruptedException {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        for (int t = 0; t < 10000 && !texts(root).containsAll(List.of(wanted)); t += 100) {
            run(100);
        }
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of(wanted)));
        return texts(root);
    }

    /** Builds the screen that the last click started. */
    public static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        run(1500);
        return screen;
    }

    private Activity route(String url) throws Exception {
        JumpRouter.routeUrl(activity, url, null);
        return open(activity);
    }

    private static void tab(Activity screen, int id, String name) throws InterruptedException {
        TabLayout tabs = screen.findViewById(id);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        run(1500);
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        shows(mine, "kangmin", "康民大药房", "200.00", "4500", "1");
        RecyclerView menu = mine.findViewById(R.id.rv_menu);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            run(300);
            opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(List.of("CommonListActivity", "CommonListActivity", "MeansActivity", "CommonWebActivity",
                "DemandListActivity", "QualActivity"), opened);
        menu.getChildAt(5).performClick();
        run(300);
        shows(open(activity), "营业执照", "2028-06-30", "药品经营许可证", "已过期");
        mine.findViewById(R.id.tv_order_2).performClick();
        run(300);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertTrue(orders.getComponent().getClassName().endsWith("OrderMangerActivity"));
    }

    @Test
    public void assetsShowBalancePointsAndCouponsByState() throws Exception {
        ((RecyclerView) mine.findViewById(R.id.rv_assets)).getChildAt(0).performClick();
        run(300);
        Activity means = open(activity);
        List<String> balance = shows(means, "200.00", "订单支付", "- 100.0", "DD20261105001", "+ 300.0");
        assertTrue("this user has a recharge balance", balance.contains("充值余额"));
        tab(means, R.id.means_tab, "积分");
        shows(means, "4500.00", "订单赠送积分");
        tab(means, R.id.means_tab, "优惠券");
        List<String> usable = shows(means, "满100减10");
        assertFalse(usable.contains("满300减40"));
        ((TabLayout) means.findViewById(R.id.coupon_means_tab)).getTabAt(1).select();
        run(1500);
        shows(means, "满300减40");
    }

    @Test
    public void couponCentreSellsACouponThatShowsOncePaid() throws Exception {
        Activity centre = route("/buy119ticket");
        centre.findViewById(R.id.iv_btn_buy).performClick();
        JSONObject order = newOrder();
        assertEquals(1001, order.getIntValue("type"));
        assertEquals("unpaid: the billing stand-in paid nothing", 0, order.getIntValue("payment"));
        assertFalse(user.getJSONArray("coupons").contains(2));

        order.put("payment", 1); // the test's own call: the payment went through
        Activity means = route("/nativeApp/assets?type=8");
        shows(means, "满100减10", "满300减40");
        assertTrue(user.getJSONArray("coupons").contains(2));

        centre.findViewById(R.id.iv_btn_buy).performClick();
        run(1500);
        assertEquals("a second buy is refused", "已购买过该优惠券", ShadowToast.getTextOfLatestToast());
        centre.findViewById(R.id.tv_title_right).performClick();
        run(300);
        Activity orders = open(centre);
        shows(orders, order.getString("orderNumber"));
    }

    @Test
    public void depositPackageOrdersAndTheirRechargeBalance() throws Exception {
        Activity deposit = route("/rechangePackage");
        RecyclerView list = deposit.findViewById(R.id.list);
        shows(list, "550.0", "500.00", "器械专享券", "9.90");
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        JSONObject order = newOrder();
        assertEquals(1000, order.getIntValue("type"));
        assertEquals(0, order.getIntValue("payment"));

        order.put("payment", 1);
        Activity means = route("/nativeApp/assets?type=6");
        shows(means, "630.00", "+ 550.0", "+ 80.0");
    }

    @Test
    public void collectionsListAndRemove() throws Exception {
        ((RecyclerView) mine.findViewById(R.id.rv_menu)).getChildAt(0).performClick();
        run(300);
        Activity collections = open(activity);
        shows(collections, "维生素C片", "感冒灵颗粒");
        RecyclerView list = collections.findViewById(R.id.list);
        List<String> shown = names(list);
        assertEquals(Set.of("维生素C片", "电子血压计 YE660D", "感冒灵颗粒"), new HashSet<>(shown));
        int kept = server.store.table("favorites").size();
        list.getChildAt(0).findViewById(R.id.iv_btn_del).performClick();
        for (int t = 0; t < 10000 && names(list).contains(shown.get(0)); t += 100) {
            run(100);
        }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(shown.subList(1, 3), names(list));
        assertEquals(kept - 1, server.store.table("favorites").size());
    }

    /** The order that the last tap placed, once the stand-in holds it (at most 10 s). */
    private JSONObject newOrder() throws InterruptedException {
        List<JSONObject> orders = server.store.table("incrementOrders");
        int before = orders.size();
        for (int t = 0; t < 10000 && orders.size() == before; t += 100) {
            run(100);
        }
        return orders.get(orders.size() - 1);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void regularBuysCountTheUsersOrders() throws Exception {
        server.store.table("orders").add(JSONObject.parseObject(
                "{\"id\": 9001, \"userId\": 1, \"status\": 3, \"goods\": [{\"goodsId\": 103, \"number\": 90}]}"));
        server.store.table("orders").add(JSONObject.parseObject(
                "{\"id\": 9002, \"userId\": 2, \"status\": 3, \"goods\": [{\"goodsId\": 201, \"number\": 500}]}"));
        Activity regular = route("/regular");
        shows(regular, "蒙脱石散");
        RecyclerView list = regular.findViewById(R.id.list);
        assertEquals("蒙脱石散", names(list).get(0));
        assertEquals("90", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        assertFalse("another user's order", names(list).contains("电子血压计 YE660D") && server.store.table("orders").size() == 2);
    }

    @Test
    public void periodOrdersToRepay() throws Exception {
        Activity period = route("/nativeApp/collectPaymentDays");
        shows(period, "DD20261120001", "1200.00");
    }

    @Test
    public void goldCoinExchangeTakesPoints() throws Exception {
        Activity exchange = Robolectric.buildActivity(com.jalvera.eyg.base.activits.GoldCoinChangeActivity.class).setup().get();
        run(1000);
        RecyclerView list = exchange.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        for (int t = 0; t < 10000 && user.getIntValue("memberPoints") == 4500; t += 100) {
            run(100);
        }
        assertEquals(500, user.getIntValue("memberPoints"));
        assertEquals(60, user.getIntValue("goldCoin"));
        int toasts = ShadowToast.shownToastCount();
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        for (int t = 0; t < 10000 && ShadowToast.shownToastCount() == toasts; t += 100) {
            run(100);
        }
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(60, user.getIntValue("goldCoin"));
    }

    @Test
    public void assetsAndTabsFollowTheUser() throws Exception {
        List<com.jalvera.eyg.bean.common.AssetsItem> unknown = app.about.AboutItems.assetItems(null);
        assertEquals(List.of("****", "****", "****"), unknown.stream().map(item -> item.value).collect(java.util.stream.Collectors.toList()));
        com.jalvera.eyg.bean.common.AboutBean.MyAssetsBean assets = new com.jalvera.eyg.bean.common.AboutBean.MyAssetsBean();
        assets.setBalance(12.5);
        assets.setMemberPoints(7);
        assets.setUserCoupon(3);
        assertEquals(List.of("12.50", "7", "3"), app.about.AboutItems.assetItems(assets).stream().map(item -> item.value).collect(java.util.stream.Collectors.toList()));

        MyApp.getInstance().setToken(server.store.signIn("13900139000", "654321"));
        Activity means = Robolectric.buildActivity(com.jalvera.eyg.module.means.MeansActivity.class,
                new Intent().putExtra("icount", 0)).setup().get();
        run(1500);
        shows(means, "余额", "积分", "优惠券");
        assertFalse("no recharge balance for this user", texts(means).contains("充值余额"));
        Activity gold = Robolectric.buildActivity(com.jalvera.eyg.module.means.MeansActivity.class,
                new Intent().putExtra("icount", 7)).setup().get();
        run(1500);
        assertTrue("no such tab: the screen closes", gold.isFinishing());
    }
}
