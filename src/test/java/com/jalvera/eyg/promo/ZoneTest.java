/*
 * Drives the promotion screens through the app's URL router and checks both what they show and
 * what they write to the test server's store. In most tests the flow is the same: sign in a new
 * user, open the screen with route, wait for a known text, and lay the window out in full with
 * shown so that list rows below the first screen are bound. Buttons are then found by inRowOf
 * through the row that shows a given text. Effects are checked on screen (texts, toasts, popups,
 * started activities) and in store tables such as orders, groupJoins, cartLines and flashSales.
 * The rank list test adds orders to the store before its screen loads so that they are counted.
 */
package com.jalvera.eyg.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.module.activits.SeckillActivity;
import com.jalvera.eyg.module.join.JoinActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.rank_list.RankListActivity;
import com.jalvera.eyg.module.zone_all.ZoneAllActivity;
import com.jalvera.eyg.module.zone_all.ZoneApartActivity;
import com.jalvera.eyg.tools.JumpRouter;

import app.core.UserStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Zones, group buying, the sales ranking and the seckill buy against the stand-in (ZoneApi). */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest extends ScreenTest {

    /** Opens the screen that the app's router starts for a url (home zones, banners and entries carry these). */
    private <T extends Activity> T route(Class<T> type, String url) throws InterruptedException {
        // Each route builds a fresh main activity on its first tab and stores it in the inherited
        // activity field, so the router has a live activity to start from. The pause lets the main
        // screen settle before another screen is started from it.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        run(500);
        // The router starts the target from the main activity, and next(type) returns the started
        // screen of the expected class.
        JumpRouter.routeUrl(activity, url, null);
        return next(type);
    }

    /** The texts of the screen laid out in full (lists show all their rows that fit). */
    private List<String> shown() throws InterruptedException {
        // Without the full layout, rows below the initial size would not be bound and their texts
        // would be missing from screen(). The short run lets work posted by layout finish first.
        layOut(activity.getWindow().getDecorView());
        run(100);
        return screen();
    }

    @Test
    public void specialZoneListsTheGoodsOfEachItem() throws Exception {
        signInNewUser("zone1", "13700000001").put("review", 1); // a shop that passed review sees prices
        route(ZoneApartActivity.class, "/specialZone?groupId=1"); // the home page's zone 今日特价
        await(() -> shows("感冒灵颗粒"));
        List<String> shown = shown();
        // Both section names and the goods of every section must be on screen at once, with
        // prices, which show here because review was set on the user.
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒用药", "家用器械", "感冒灵颗粒", "板蓝根颗粒", "11.00", "8.50")));
        ((View) inRowOf("家用器械", R.id.re_zos_name).getParent()).performClick();
        // After a click on the row of the second section's name, the list switches to that
        // section's goods, and the first section's goods leave the screen.
        await(() -> shows("电子血压计 YE660D"));
        assertTrue(shows("158.00"));
        assertFalse(shows("感冒灵颗粒"));
    }

    @Test
    public void couponZoneGivesItsCoupons() throws Exception {
        JSONObject user = signInNewUser("zone5", "13700000005");
        // The /useCoupon url opens the same zone screen class, here showing coupons and the goods
        // they apply to.
        route(ZoneApartActivity.class, "/useCoupon");
        await(() -> shows("满100减10"));
        List<String> shown = shown();
        assertTrue(shown.toString(), shown.containsAll(List.of("满300减40", "感冒灵颗粒", "维生素C片")));
        // The single claim button takes both coupons. The user's record in the store grows to
        // exactly ids 1 and 2, in that order.
        activity.findViewById(R.id.zone_coup_lq).performClick();
        await(() -> user.getJSONArray("coupons").size() == 2);
        assertEquals(List.of(1, 2), user.getJSONArray("coupons"));
    }

    @Test
    public void groupBuyingInTheZonesMakesAnUnpaidOrder() throws Exception {
        JSONObject user = signInNewUser("zone2", "13700000002");
        // Promotion id 3 opens the all-zones screen, whose tabs list the zones and the running
        // group-buying campaigns.
        route(ZoneAllActivity.class, "/newPromotion?id=3");
        await(() -> shows("周末拼团"));
        List<String> shown = shown();
        assertTrue(shown.toString(), shown.containsAll(List.of("今日特价", "买赠专区", "拼团专区", "精选好货", "药店拼团")));
        // A campaign that has ended must not be listed.
        assertFalse("ended", shows("元旦拼团"));
        await(() -> shows("电子血压计 YE660D"));
        // These are the item's group price, the count of buyers who joined, and the remaining
        // stock.
        assertTrue(screen().containsAll(List.of("148.00", "已有0人参团", "仅剩: 30")));
        // Five taps on add end at the cap of 5, and the last tap reports the cap in a toast. The
        // order later holds 5 at 148.00.
        for (int i = 0; i < 5; i++) {
            inRowOf("电子血压计 YE660D", R.id.re_zpt_add).performClick();
            run(200);
        }
        assertEquals("最多购买5", toast());
        inRowOf("板蓝根颗粒", R.id.re_zpt_add).performClick(); // bought in multiples of its minimum 10
        run(200);
        assertEquals("20", ((TextView) inRowOf("板蓝根颗粒", R.id.re_zpt_edt)).getText().toString());
        // Two taps on remove: the first goes from 20 to 10, and the second would drop below the
        // minimum, so it is refused with a toast and the field stays at 10.
        for (int i = 0; i < 2; i++) {
            inRowOf("板蓝根颗粒", R.id.re_zpt_remove).performClick();
            run(200);
        }
        assertEquals("至少需要购买10", toast());
        assertEquals("10", ((TextView) inRowOf("板蓝根颗粒", R.id.re_zpt_edt)).getText().toString());
        // Confirming the monitor's group joins it. The store records one join and appends an
        // unpaid order for this user.
        inRowOf("电子血压计 YE660D", R.id.re_zpt_ok).performClick();
        await(() -> server.store.table("groupJoins").size() == 1);
        // The newest order is the last row of the orders table.
        JSONObject order = server.store.table("orders").get(server.store.table("orders").size() - 1);
        assertEquals(user.getIntValue("id"), order.getIntValue("userId"));
        assertEquals(0, order.getIntValue("payment"));
        // 5 × 148.00 = 740.00, the capped quantity at the group price.
        assertEquals(740.0, order.getDoubleValue("payableAmount"), 0.001);
        assertEquals(5, order.getJSONArray("goods").getJSONObject(0).getIntValue("number"));
        // The popup only appears after the join answer arrives, so it is awaited instead of being
        // read at once.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("拼团成功！是否立即支付?", ((TextView) popup.findViewById(R.id.xxp_context)).getText().toString());
        popup.findViewById(R.id.xxp_ok).performClick(); // to the order list, where it waits to be paid
        run(300);
        assertEquals(OrderMangerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rankListRanksThePaidOrdersOfThePeriod() throws Exception {
        // Three orders are added before the screen loads: user 2 gets one paid order inside the
        // ranked period and one after it, and user 1 gets an unpaid order inside it.
        List<JSONObject> orders = server.store.table("orders");
        orders.add(new JSONObject().fluentPut("id", "90").fluentPut("userId", 2).fluentPut("payment", 1)
                .fluentPut("createTime", "2026-11-20 09:00:00").fluentPut("payableAmount", 120.0));
        orders.add(new JSONObject().fluentPut("id", "91").fluentPut("userId", 2).fluentPut("payment", 1)
                .fluentPut("createTime", "2026-12-01 09:00:00").fluentPut("payableAmount", 500.0));
        orders.add(new JSONObject().fluentPut("id", "92").fluentPut("userId", 1).fluentPut("payment", 0)
                .fluentPut("createTime", "2026-11-21 09:00:00").fluentPut("payableAmount", 900.0));
        route(RankListActivity.class, "/rankRoll");
        await(() -> shows("仁爱诊所"));
        List<String> shown = screen();
        assertTrue(shown.toString(), shown.containsAll(List.of("2026-11-01~11-30", "统计期内已支付订单的金额排名", "电子血压计 X1", "维生素C片 X3")));
        // 120.00 must appear and come before 98.00 in screen order, so the ranking lists the
        // larger paid amount first.
        assertTrue(shown.toString(), shown.indexOf("120.00") < shown.indexOf("98.00") && shown.indexOf("120.00") >= 0);
    }

    @Test
    public void franchiseAreaShowsItsSectionsAndGoodsByTab() throws Exception {
        // The franchise flag and review are set on the new user's record before the main screen is
        // built, so the user state loaded afterwards sees them.
        signInNewUser("zone6", "13700000006").fluentPut("franchise", 1).put("review", 1);
        UserStateManager.getInstance().resetTimers(); // as the splash does at the start: the user state of this user
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("current", 0)).setup().get();
        run(500);
        open(JoinActivity.class, new Intent(activity, JoinActivity.class)); // nothing in the app starts it
        await(() -> shows("维生素C片"));
        List<String> shown = shown();
        assertTrue(shown.toString(), shown.containsAll(List.of("加盟专区", "加盟专属", "感冒灵颗粒", "板蓝根颗粒")));
        assertFalse("a section without goods", shown.contains("店铺热销"));
        // The goods grid's adapter is read directly so its data can be counted. The first tab
        // holds three goods.
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.join_but_re)).getAdapter();
        assertEquals(3, goods.getData().size());
        ((TabLayout) activity.findViewById(R.id.join_but_tab)).getTabAt(4).select(); // 器械
        // Selecting the tab at index 4 reloads the grid, and the wait ends once only its one goods
        // remains.
        await(() -> goods.getData().size() == 1);
        assertEquals("电子血压计 YE660D", ((Goods) goods.getData().get(0)).getName());
    }

    /** The view of the given id in the row (of any list on the screen laid out in full) that shows a text. */
    private View inRowOf(String text, int id) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case,
        // and only the first match is used. The loop climbs from it through its parents until an
        // ancestor holds a view with the id, and that ancestor is taken as the row. If the text is
        // not shown, get(0) throws, and if no ancestor holds the id, the climb ends in an
        // exception past the root.
        List<View> found = new ArrayList<>();
        layOut(activity.getWindow().getDecorView());
        // The double cast only adapts the declared type to the ArrayList parameter, since found is
        // an ArrayList.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view = found.get(0); ; view = (View) view.getParent()) {
            if (view.findViewById(id) != null) {
                return view.findViewById(id);
            }
        }
    }

    /** The user's cart lines as goodsId * 1000 + number. */
    private List<Integer> cartOf(JSONObject user) {
        // Each line becomes goodsId * 1000 + num. For example, goods 102 with 100 in the cart
        // gives 102100. This only stays unambiguous while num is below 1000.
        List<Integer> goods = new ArrayList<>();
        for (JSONObject line : server.store.table("cartLines")) {
            if (line.getIntValue("userId") == user.getIntValue("id")) {
                goods.add(line.getIntValue("goodsId") * 1000 + line.getIntValue("num"));
            }
        }
        return goods;
    }

    @Test
    public void seckillGoodsIsBoughtIntoTheCartOnce() throws Exception {
        JSONObject user = signInNewUser("zone4", "13700000004");
        // The /skillArea url opens the seckill screen.
        route(SeckillActivity.class, "/skillArea");
        await(() -> shows("板蓝根颗粒"));
        View buy = inRowOf("板蓝根颗粒", R.id.tv_btn_buy);
        buy.performClick();
        // First the cart line is awaited, then the extra run lets the button and stock updates
        // that follow the purchase take effect before the checks.
        await(() -> !cartOf(user).isEmpty());
        run(300);
        assertEquals("goods 102, the session's 100", List.of(102100), cartOf(user));
        assertFalse("bought", buy.isEnabled());
        // The session's stock of that goods in the store is now 0.
        assertEquals(0, server.store.table("flashSales").get(0).getJSONArray("goods").getJSONObject(0).getIntValue("total"));
    }
}
