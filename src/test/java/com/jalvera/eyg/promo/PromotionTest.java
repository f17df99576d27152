/*
 * Opens promotion screens (discounts, the promotions page and its old variant, explosive gold)
 * through JumpRouter from a fresh main screen or directly by intent, then checks texts, which
 * goods id a tap starts, and store changes. Tests that change shared server data (coupons, ads,
 * ladder goods, cart lines) or replace an endpoint's answer with changeAnswer put it back in a
 * finally block, locking the store when changing its data, since the server and later tests share
 * it. list finds and lays out the first RecyclerView under a view so its rows can be tapped, and
 * goodsOpened reads the goodsId of the screen a tap started.
 */
package com.jalvera.eyg.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.goods.GoodsTest;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.activits.DiscountActivity;
import com.jalvera.eyg.module.activits.ExplosiveGoldActivity;
import com.jalvera.eyg.module.columncx.PromotionActivity;
import com.jalvera.eyg.module.columncx.PromotionOldActivity;
import com.jalvera.eyg.tools.JumpRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.core.UserStateManager;
import stub.server.ShopServer;

/** Promotions against the stand-in (PromoApi): discounts, the promotions page, week promotions, exchange, explosive gold. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest extends ScreenTest {

    @Before
    public void signIn() {
        // Every test here runs as the same seeded account.
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
    }

    /** Follows a link of the app (a home entry's or banner's url) from the main screen. */
    private void route(String url, Class<? extends android.app.Activity> screen) throws InterruptedException {
        // Each route starts from a newly opened main screen with current set to 0.
        open(MainActivity.class, new Intent(MyApp.getInstance(), MainActivity.class).putExtra("current", 0));
        JumpRouter.routeUrl(activity, url, null);
        next(screen);
    }

    /** The first list in a view, laid out, with its rows. */
    private static RecyclerView list(View root) {
        // A breadth-first search that starts at root itself; remove() throws
        // NoSuchElementException if no RecyclerView lies beneath.
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>(List.of(root));
        while (!(root instanceof RecyclerView)) {
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                queue.add(((ViewGroup) root).getChildAt(i));
            }
            root = queue.remove();
        }
        // Laid out so rows exist as child views before a test taps or reads them.
        layOut(root);
        return (RecyclerView) root;
    }

    private int goodsOpened() {
        // Returns -1 if the started intent has no goodsId; it removes that intent, so a second
        // call reads the next one.
        return shadowOf(activity).getNextStartedActivity().getIntExtra("goodsId", -1);
    }

    @Test
    public void discountsListTheDiscountedGoods() throws Exception {
        route("/promotionArea", DiscountActivity.class);
        await(() -> shows("电子血压计 YE660D"));
        RecyclerView goods = list(activity.findViewById(R.id.fragment_content));
        // Each discounted goods shows its discount rate and its price after discount.
        assertTrue(screen().toString(), screen().containsAll(List.of("感冒灵颗粒", "8.5折", "10.63", "7.5折", "126.00", "蒙脱石散", "9.0折")));
        assertFalse(shows("维生素C片"));
        goods.getChildAt(1).performClick();
        // The second row opens goods 201.
        assertEquals(201, goodsOpened());
    }

    @Test
    public void promotionsPageListsTheFirstTabsGoods() throws Exception {
        route("/promotionPage", PromotionActivity.class);
        await(() -> shows("感冒灵颗粒"));
        list(activity.findViewById(R.id.fragment_content));
        assertTrue(shows("板蓝根颗粒"));
        assertFalse("another tab's goods", shows("电子血压计 YE660D"));
    }

    /** Once a session the page offers the coupon centre in a popup; its confirm claims them all. */
    @Test
    public void promotionsPageOffersTheCouponCentre() throws Exception {
        UserStateManager.getInstance().setNoticeDirty(false);
        // The list is this account's coupons in the store; it is emptied so that claiming shows as
        // it becoming exactly ids 1 and 2.
        JSONArray held = server.store.find(server.store.users, 1).getJSONArray("coupons");
        // Copied before clearing, so finally can put the account's coupons back.
        List<Object> before = new ArrayList<>(held);
        synchronized (server.store) {
            held.clear();
        }
        try {
            route("/promotionPage", PromotionActivity.class);
            // The coupon centre is a popup on the application, taken as the latest one shown.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue("coupon centre popup", popup != null && popup.isShowing());
            List<String> coupons = texts(list(popup.getContentView()));
            assertTrue(coupons.toString(), coupons.containsAll(List.of("10.00", "40.00")));
            popup.getContentView().findViewById(R.id.iv_btn_sure).performClick();
            await(() -> !popup.isShowing());
            // held is the array the server writes claims into, so it is compared directly.
            assertEquals(List.of(1, 2), held);
        } finally {
            synchronized (server.store) {
                held.clear();
                held.addAll(before);
            }
        }
    }

    /** Nothing in the app starts the old promotions page: it opens by its own intent. */
    private void openOldPromotions() throws InterruptedException {
        open(PromotionOldActivity.class, new Intent(MyApp.getInstance(), PromotionOldActivity.class));
        await(() -> shows("维生素C片"));
    }

    /** A screen tall enough for both weeks, each goods with its image. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void weekPromotionsShowThisAndNextWeeksGoods() throws Exception {
        openOldPromotions();
        // The first tab is checked when the page opens.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_1)).isChecked());
        assertEquals("no ladder goods on the page", View.GONE, activity.findViewById(R.id.rb_4).getVisibility());
        assertTrue(screen().toString(), screen().containsAll(List.of("感冒灵颗粒", "9.90", "18.00", "板蓝根颗粒", "7.50", "35.00")));
        RecyclerView thisWeek = list(list(activity.findViewById(R.id.fragment_content)).getChildAt(0));
        thisWeek.getChildAt(1).performClick();
        assertEquals(102, goodsOpened());

        List<JSONObject> ads = server.store.table("ads"); // the page's units without the ladder unit (ad 9)
        JSONObject ladder = server.store.find(ads, 9);
        // The index is kept so the unit goes back at the same place and the table order is
        // unchanged.
        int at = ads.indexOf(ladder);
        synchronized (server.store) {
            // Removed under the store lock, as server threads read this table.
            ads.remove(at);
        }
        try {
            openOldPromotions();
            assertTrue(screen().toString(), screen().containsAll(List.of("感冒灵颗粒", "板蓝根颗粒", "维生素C片")));
            assertEquals("no ladder unit: no ladder tab", View.GONE, activity.findViewById(R.id.rb_4).getVisibility());
        } finally {
            synchronized (server.store) {
                ads.add(at, ladder);
            }
        }
    }

    /** A banner unit without items (null) leaves the banner out; the page shows its goods. */
    @Test
    public void oldPromotionsStandABannerWithoutItems() throws Exception {
        // changeAnswer returns the endpoint it replaced, which finally puts back.
        ShopServer.Endpoint byPage = changeAnswer("api/goods/ad/byPage", answer -> {
            Map<String, JSONObject> units = (Map<String, JSONObject>) answer;
            units.get("promotionalBanner").put("items", null);
            JSONObject envelope = new JSONObject().fluentPut("code", "000000").fluentPut("message", "成功").fluentPut("content", units);
            // WriteMapNullValue keeps the null items key in the JSON instead of dropping it, so
            // the page receives an explicit null.
            return new ShopServer.Page(JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue));
        });
        try {
            openOldPromotions();
            assertTrue(screen().toString(), shows("维生素C片"));
            // The banner container is hidden while the goods still show.
            assertEquals(View.GONE, activity.findViewById(R.id.cl_adv).getVisibility());
        } finally {
            server.route("api/goods/ad/byPage", byPage);
        }
    }

    /** The answer arriving after the page was stopped (its state saved) shows once it is back. */
    @Test
    public void oldPromotionsAnswerAfterStop() throws Exception {
        CountDownLatch stopped = new CountDownLatch(1);
        ShopServer.Endpoint byPage = changeAnswer("api/goods/ad/byPage", answer -> {
            try {
                // With a 10 s limit a test that fails before the release cannot block the server
                // thread forever.
                stopped.await(10, TimeUnit.SECONDS); // the answer is held until the page is stopped
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return answer;
        });
        try {
            controller = Robolectric.buildActivity(PromotionOldActivity.class, new Intent(MyApp.getInstance(), PromotionOldActivity.class)).setup();
            activity = controller.get();
            // Pauses, saves state and stops the page before the held answer is released.
            controller.pause().saveInstanceState(new Bundle()).stop();
            stopped.countDown();
            // The answer arrives during this run, while the page is stopped.
            run(1000);
            controller.restart().resume();
            await(() -> shows("感冒灵颗粒"));
            assertTrue(((RadioButton) activity.findViewById(R.id.rb_1)).isChecked());
            assertTrue("this week's goods: " + screen(), screen().containsAll(List.of("感冒灵颗粒", "9.90")));
        } finally {
            // Released again here so a held server thread is freed even if the test failed before
            // the earlier release.
            stopped.countDown();
            server.route("api/goods/ad/byPage", byPage);
        }
    }

    @Test
    public void exchangeGoodsShowTheirExchangePrice() throws Exception {
        openOldPromotions();
        activity.findViewById(R.id.rb_2).performClick();
        await(() -> shows("订单满200元加1元换购"));
        assertTrue(screen().toString(), screen().containsAll(List.of("感冒灵颗粒", "12.50", "1.00")));
        // The buy button of the first row opens the goods screen.
        list(activity.findViewById(R.id.fragment_content)).getChildAt(0).findViewById(R.id.tv_btn_buy).performClick();
        assertEquals(101, goodsOpened());
    }

    /** The shop's ladder unit (ad 9) lists 板蓝根颗粒, sold by middle packages of 5: its buy dialog adds what it shows. */
    @Test
    public void ladderGoodsAreBoughtByTheirMiddlePackage() throws Exception {
        JSONObject unit = server.store.find(server.store.table("ads"), 9);
        Object listed = unit.get("goods");
        List<JSONObject> lines = server.store.table("cartLines");
        // The cart lines are deep-copied through JSON so finally can restore them even though the
        // submit changes the live list.
        List<JSONObject> held = JSON.parseArray(JSON.toJSONString(lines), JSONObject.class);
        int before = GoodsTest.cartNum(server, 102);
        synchronized (server.store) {
            // Goods 102 with one tier, 20 at 9.2, is what puts 9.20 on the page.
            unit.put("goods", JSON.parseArray("[{\"id\": 102, \"tieredPricingList\": [{\"quantity\": 20, \"price\": 9.2}]}]"));
        }
        try {
            openOldPromotions();
            activity.findViewById(R.id.rb_4).performClick();
            await(() -> shows("9.20"));
            RecyclerView ladder = list(activity.findViewById(R.id.fragment_content));
            ladder.getChildAt(ladder.getChildCount() - 1).findViewById(R.id.iv_btn_add).performClick(); // below the search header
            run(300);
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText num = dialog.findViewById(R.id.et_in);
            // 12 is not a multiple of the middle package of 5, so the dialog raises it to 15, the
            // next multiple.
            num.setText("12");
            dialog.findViewById(R.id.tv_btn).performClick();
            await(() -> !dialog.isShowing());
            assertEquals("up to the next middle package", "15", num.getText().toString());
            assertEquals("the quantity shown goes into the cart", before + 15, GoodsTest.cartNum(server, 102));
        } finally {
            // Lets the cart request finish before the lines are restored, so it cannot write after
            // them.
            run(500);
            synchronized (server.store) {
                unit.put("goods", listed);
                lines.clear();
                lines.addAll(held);
            }
        }
    }

    @Test
    public void explosiveGoldListsTheGoodsAndTheUsersCoins() throws Exception {
        // nothing in the app starts it: it opens by its own intent
        open(ExplosiveGoldActivity.class, new Intent(MyApp.getInstance(), ExplosiveGoldActivity.class));
        await(() -> shows("维生素C片"));
        // The user's coin balance is shown with one decimal place.
        assertEquals("120.0", text(R.id.tv_num));
        activity.findViewById(R.id.ll_in_unit).performClick();
        run(500);
        type(R.id.et_in, "血压");
        ((TextView) activity.findViewById(R.id.et_in)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both the match to show and the old goods to leave, so a stale list cannot
        // satisfy it.
        await(() -> shows("电子血压计 YE660D") && !shows("维生素C片"));
        assertTrue(screen().toString(), shows("电子血压计 YE660D") && !shows("维生素C片"));
    }
}
