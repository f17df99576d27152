package com.jalvera.eyg.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.new_home.view.but.HomeButGoodsListView;
import com.jalvera.eyg.main.new_home.view.but.HomeButItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.SpUtils;
import stub.server.ShopServer;

/** The home tab against the stand-in: its sections, where their items lead, the recommended goods' paging, the popups. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private ShopServer server;
    private MainActivity activity;

    @Before
    public void signIn() {
        server = ShopServer.start();
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        SpUtils.remove(RuntimeEnvironment.getApplication(), "homeAdShown");
    }

    /** Answers still on their way when a test ends are delivered within it, not into the next test. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        run(1000);
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Runs the looper until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 10000 && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
    }

    /** Opens the app's main screen on its home tab and waits for the recommended goods. */
    private void openHome() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        waitFor(() -> home(R.id.home_goods_view) != null && !texts(home(R.id.home_goods_view)).isEmpty());
        run(1000);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the start opened itself (e.g. the version prompt) is not the home tab's doing
        }
    }

    private View home(int id) {
        return activity.findViewById(id);
    }

    /** The texts of the visible views under a view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void homeTabShowsTheSectionsOfTheStandInsHomeData() throws Exception {
        openHome();
        assertEquals(View.VISIBLE, home(R.id.home_banner_view).getVisibility());
        assertEquals(View.VISIBLE, home(R.id.htn_top_img).getVisibility());
        assertEquals(List.of("领券中心", "秒杀专区", "品牌馆", "器械专区"), texts(home(R.id.view_rv_menu)));
        assertTrue(texts(home(R.id.home_ms_view)).containsAll(List.of("板蓝根颗粒", "6.80", "维生素C片")));
        assertEquals(View.VISIBLE, home(R.id.home_imgs_view).getVisibility());
        List<String> coupons = texts(home(R.id.home_coupons_view));
        assertTrue("only the coupon not received yet", coupons.contains("器械专享券") && !coupons.contains("全场通用券"));
        assertEquals(2, count(R.id.rc_goods));
        assertEquals(3, count(R.id.brand_re));
        assertTrue(texts(home(R.id.home_zq_view)).containsAll(List.of("今日特价", "感冒灵颗粒", "11.00")));
        assertTrue(texts(home(R.id.home_zdy_view)).containsAll(List.of("家庭常备", "蒙脱石散")));
        List<String> goods = texts(home(R.id.home_goods_view));
        assertTrue(goods.toString(), goods.indexOf("板蓝根颗粒") < goods.indexOf("感冒灵颗粒")
                && goods.indexOf("电子血压计 YE660D") < goods.indexOf("蒙脱石散"));
    }

    @Test
    public void tappingBannersShortcutsAndSectionItemsOpensTheirScreens() throws Exception {
        openHome();
        assertEquals(101, assertOpens("GoodsDetailActivity", () -> home(R.id.htn_top_img).performClick()).getIntExtra("goodsId", 0));
        assertOpens("GoodsDetailActivity", () -> clickable(home(R.id.home_banner_view)).performClick());
        RecyclerView menu = (RecyclerView) home(R.id.view_rv_menu);
        assertOpens("CouponActivity", () -> menu.getChildAt(0).performClick());
        assertEquals("器械专区", assertOpens("GoodListActivity", () -> menu.getChildAt(3).performClick()).getStringExtra("title"));
        assertOpens("SeckillActivity", () -> home(R.id.himg_top).performClick());
        assertOpens("GoodListActivity", () -> ((RecyclerView) home(R.id.brand_re)).getChildAt(0).performClick());
        assertEquals(103, assertOpens("GoodsDetailActivity",
                () -> ((RecyclerView) home(R.id.zdy_list_re)).getChildAt(2).performClick()).getIntExtra("goodsId", 0));
    }

    @Test
    public void recommendedGoodsPageOnAtTheEnd() throws Exception {
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 25; i++) {
            added.add(JSONObject.parseObject("{\"id\": " + (9000 + i) + ", \"name\": \"补货" + i + "\", \"category\": 31,"
                    + " \"price\": 1.0, \"stock\": 5, \"pictures\": [\"p.png\"]}"));
        }
        synchronized (server.store) {
            server.store.goods.addAll(added);
        }
        try {
            openHome();
            assertEquals("the goods banner and the first page", 1 + 20, count(R.id.tjbut_re));
            SmartRefreshLayout refresh = (SmartRefreshLayout) home(R.id.home_refresh);
            refresh.autoLoadMore();
            waitFor(() -> count(R.id.tjbut_re) > 21);
            assertEquals(1 + 30, count(R.id.tjbut_re));
            run(1000);
            assertFalse("no paging past the last page", refresh.autoLoadMore());
        } finally {
            synchronized (server.store) {
                server.store.goods.removeAll(added);
            }
        }
    }

    @Test
    public void theAdvertisementAndThePopupNoticeShowOnceEach() throws Exception {
        JSONObject ad = JSONObject.parseObject("{\"id\": 70, \"position\": \"indexPopup\", \"img\": \"ad.png\", \"url\": \"/couponsCenter\"}");
        JSONObject notice = server.store.find(server.store.notices, 1);
        JSONObject user = server.store.find(server.store.users, 1);
        Object read = user.remove("readNotices");
        synchronized (server.store) {
            server.store.banners.add(ad);
            notice.put("displayLabel", 1);
        }
        try {
            openHome();
            waitFor(() -> popup() != null && popup().isShowing());
            popup().getContentView().findViewById(R.id.pop_adv_cha).performClick();
            waitFor(() -> popup().getContentView().findViewById(R.id.pop_gg_title) != null);
            TextView title = popup().getContentView().findViewById(R.id.pop_gg_title);
            assertEquals("春节发货安排", title.getText().toString());
            waitFor(() -> user.getJSONArray("readNotices") != null);
            assertEquals("showing it marked it read", List.of(1), user.getJSONArray("readNotices"));

            popup().getContentView().findViewById(R.id.pop_gg_clear).performClick();
            openHome();
            assertFalse("neither pops up again", popup().isShowing());
        } finally {
            synchronized (server.store) {
                server.store.banners.remove(ad);
                notice.remove("displayLabel");
                user.put("readNotices", read);
            }
        }
    }

    /** The rule the recommended goods page by: a first page replaces, later ones add, the last stops paging, none clears. */
    @Test
    public void goodsListPagingRule() {
        class Refresh extends SmartRefreshLayout {
            Refresh() {
                super(RuntimeEnvironment.getApplication());
            }

            boolean paging() {
                return mEnableLoadMore;
            }
        }
        Refresh refresh = new Refresh();
        HomeButGoodsListView list = new HomeButGoodsListView(RuntimeEnvironment.getApplication());
        RecyclerView goods = list.findViewById(R.id.tjbut_re);
        list.updateData(items(3), 1, 2, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 3 && refresh.paging() && list.getPage() == 1);
        list.updateData(items(2), 2, 2, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 5 && !refresh.paging() && list.getPage() == 2);
        list.updateData(items(1), 1, 1, refresh);
        assertEquals(1, goods.getAdapter().getItemCount());
        refresh.setEnableLoadMore(true);
        list.updateData(null, 0, 0, refresh);
        assertTrue(goods.getAdapter().getItemCount() == 0 && !refresh.paging());
    }

    private static List<HomeButItem> items(int count) {
        List<HomeButItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new HomeButItem(HomeButItem.BUT_ITEM));
        }
        return items;
    }

    private int count(int recyclerId) {
        return ((RecyclerView) home(recyclerId)).getAdapter().getItemCount();
    }

    /** The first view under a view that reacts to a tap. */
    private static View clickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps and checks the screen that the app starts; its intent. */
    private Intent assertOpens(String screen, Runnable tap) throws InterruptedException {
        tap.run();
        run(300);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(screen + " opens, not " + intent, intent != null && intent.getComponent().getClassName().endsWith("." + screen));
        return intent;
    }
}
