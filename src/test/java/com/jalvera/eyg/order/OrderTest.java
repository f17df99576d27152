/*
 * Follows an order from the cart through confirmation, placement and payment, then through the
 * order lists, order detail, WeChat pay answers and parcel tracking, all under Robolectric against
 * a `ShopServer` started before each test. Setup saves the user and four tables as one JSON array,
 * then gives the signed-in user coupons 1 and 2, 120 points and three cart lines. Teardown lets
 * pending work run, closes screens and writes the saved array back in place. Screens are built
 * with `CartTest`'s helpers and followed through `next`, which takes the intent the previous
 * screen started. Tests mark orders paid themselves, and WeChat's answers are built with
 * `LoginTest.fromWeChat` and caught here through EventBus.
 */
package com.jalvera.eyg.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.base.activits.PayFinishActivity;
import com.jalvera.eyg.module.order.ExpressActivity;
import com.jalvera.eyg.module.order.ExpressDelActivity;
import com.jalvera.eyg.module.order.ExpressDelListView;
import com.jalvera.eyg.module.order.OrderDetailActivity;
import com.jalvera.eyg.module.order.OrderMangerActivity;
import com.jalvera.eyg.module.pay.XPayActivity;
import com.jalvera.eyg.web.WebTest;
import com.jalvera.eyg.web.three.DzfpWebActivity;
import com.jalvera.eyg.module.place.OrderPlaceActivity;
import com.jalvera.eyg.module.place.OrderSureActivity;
import com.jalvera.eyg.bean.base.PayResult;
import com.jalvera.eyg.wxapi.WXEntryActivity;
import com.jalvera.eyg.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.jalvera.eyg.cart.CartTest.closeAll;
import static com.jalvera.eyg.cart.CartTest.open;
import static com.jalvera.eyg.ScreenTest.run;
import static com.jalvera.eyg.ScreenTest.texts;
import static com.jalvera.eyg.cart.CartTest.waitFor;
import static com.jalvera.eyg.login.LoginTest.fromWeChat;
import stub.server.ShopServer;

/** Placing an order from the cart (coupon, points, pay way), paying it (unpaid), the orders by state and their detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OrderTest {

    /**
     * Order matters: in the saved array, index 0 holds the user and index i+1 holds `TABLES[i]`,
     * matching how setup builds it.
     */
    private static final List<String> TABLES = List.of("cartLines", "orders", "usedCoupons", "payments");
    /**
     * Set by `ShopServer.start()` in setup before each test.
     */
    private ShopServer server;
    private JSONObject user;
    /**
     * JSON text of the user and the four tables, taken before setup changes them.
     */
    private String saved;

    @Before
    public void signInWithACart() {
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // as the splash does
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        user = server.store.user(MyApp.getInstance().getToken());
        synchronized (server.store) {
            // Saved before the edits below, so the restore also undoes the coupons, points and
            // cart lines set here.
            saved = JSON.toJSONString(List.of(user, server.store.table("cartLines"), server.store.table("orders"), server.store.table("usedCoupons"), server.store.table("payments")));
            // Wrapped in a mutable list, because placing an order takes coupon 2 out of it.
            user.put("coupons", new JSONArray(new ArrayList<>(List.of(1, 2))));
            user.put("memberPoints", 120);
            List<JSONObject> lines = server.store.table("cartLines");
            // Replaces user 1's cart with 20 of goods 101 and 2 of goods 201, both selected, plus
            // 10 of goods 102 left unselected.
            lines.removeIf(line -> line.getIntValue("userId") == 1);
            for (String line : new String[]{"{goodsId:101,num:20,selected:true}", "{goodsId:201,num:2,selected:true}", "{goodsId:102,num:10,selected:false}"}) {
                // `fluentPut` adds the user id and returns the same object, so the line can be
                // added in one step.
                lines.add(JSON.parseObject(line).fluentPut("userId", 1));
            }
        }
    }

    /** Late answers are delivered within the test; the store gets back what the test changed. */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        // Pending work runs and screens close before the restore, so nothing writes into the store
        // after it is reset.
        run(1000);
        closeAll();
        synchronized (server.store) {
            JSONArray before = JSON.parseArray(saved);
            user.clear();
            // The user and each table are refilled in place, because the store keeps these same
            // objects.
            user.putAll(before.getJSONObject(0));
            for (int i = 0; i < TABLES.size(); i++) {
                server.store.table(TABLES.get(i)).clear();
                server.store.table(TABLES.get(i)).addAll(before.getJSONArray(i + 1).toJavaList(JSONObject.class));
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // The points entry and the pay-way chooser on the confirm screen are popup windows, read
        // through the application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The screen an activity started, built and given time to load. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // Waits for a started intent, takes it off the queue, checks its class, then builds that
        // screen and gives it time to load.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = open(type, intent).get();
        run(1000);
        return screen;
    }

    private static MainActivity main(int tab) throws InterruptedException {
        // Opens the main screen on its first tab, then taps the given bottom-bar entry.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("current", 0)).get();
        run(1000);
        main.findViewById(tab).performClick();
        run(1000);
        return main;
    }

    private JSONObject order(String number) {
        // Looks up an order by number under the store's lock; returns null if none matches.
        synchronized (server.store) {
            return server.store.table("orders").stream().filter(o -> number.equals(o.getString("orderNumber"))).findFirst().orElse(null);
        }
    }

    /** An unpaid order of the user's, and the orders' to-pay tab opened from the mine tab. */
    private OrderMangerActivity unpaidOrderToPay() throws InterruptedException {
        synchronized (server.store) {
            // Unpaid order 9 for user 1: payable 240 is the total of 250 less the 10 coupon.
            server.store.table("orders").add(JSON.parseObject("{id:'9',orderNumber:'20261201000009',userId:1,category:0,payment:0,status:0,"
                    + "paymentMethod:1,createTime:'2026-12-01 09:00:00',totalAmount:250,payableAmount:240,couponAmount:10,"
                    + "goods:[{goodsId:101,name:'感冒灵颗粒',number:20,price:12.5,picture:'goods_101_1.png'}]}"));
        }
        MainActivity main = main(R.id.view_bottombar_mine);
        // `tv_order_1` on the mine tab opens the to-pay orders.
        main.getSupportFragmentManager().findFragmentByTag("5").getView().findViewById(R.id.tv_order_1).performClick();
        return next(main, OrderMangerActivity.class);
    }

    @Test
    public void placingPricesCouponAndPointsAndCreatesTheOrder() throws Exception {
        MainActivity main = main(R.id.view_bottombar_cart);
        View cart = main.getSupportFragmentManager().findFragmentByTag("4").getView();
        waitFor(() -> texts(cart).contains("电子血压计 YE660D"));
        cart.findViewById(R.id.tv_btn_submit).performClick();
        OrderSureActivity sure = next(main, OrderSureActivity.class);
        // 20 × 12.50 + 2 × 168 = 250 + 336 = 586; less the 40 coupon gives 546.00.
        assertEquals("20 × 12.50 + 2 × 168 less 满300减40", "546.00", text(sure, R.id.tv_pay_sum));
        assertTrue(texts(sure.findViewById(R.id.ll_price_content)).contains("586.00"));

        sure.findViewById(R.id.tv_jf_right).performClick();
        run(300);
        View points = popup();
        ((EditText) points.findViewById(R.id.pop_sure_edt)).setText("55");
        run(1000);
        assertEquals("whole yuan of points (10 a yuan)", "50", ((EditText) points.findViewById(R.id.pop_sure_edt)).getText().toString());
        points.findViewById(R.id.pop_sure_ok).performClick();
        // 50 points at 10 a yuan take 5 off: 546 − 5 = 541.00.
        waitFor(() -> "541.00".equals(text(sure, R.id.tv_pay_sum)));

        sure.findViewById(R.id.tv_sure_submit).performClick();
        // Submitting shows a pay-way popup; the wait ends once its button exists and the popup is
        // shown.
        waitFor(() -> popup().findViewById(R.id.tv_type_zx) != null && popup().isShown());
        popup().findViewById(R.id.tv_type_zx).performClick();
        OrderPlaceActivity placed = next(sure, OrderPlaceActivity.class);
        // The order is found by the number the placed screen shows.
        JSONObject order = order(text(placed, R.id.tv_order_code_1));
        assertEquals("541.00", text(placed, R.id.tv_price_1));
        // The stored order must carry the 541.0 payable, coupon 2, 50 points and payment 0.
        assertEquals(List.of(541.0, 2, 50, 0), List.of(order.getDoubleValue("payableAmount"), order.getIntValue("couponId"),
                order.getIntValue("pointNumber"), order.getIntValue("payment")));
        // 120 − 50 leaves 70 points, and coupon 2 is gone, leaving only coupon 1.
        assertEquals("points and coupon used", List.of(70, List.of(1)), List.of(user.getIntValue("memberPoints"), user.getJSONArray("coupons")));
        // Only the unselected goods 102 stays in user 1's cart.
        assertEquals("the ordered lines left the cart", List.of(102), server.store.table("cartLines").stream()
                .filter(l -> l.getIntValue("userId") == 1).map(l -> l.getIntValue("goodsId")).toList());

        placed.findViewById(R.id.tv_pay_1).performClick();
        run(300);
        // The dialog's root view is reached from one of its pay buttons.
        View ways = ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_pay_1).getRootView();
        for (int id : new int[]{R.id.ll_btn_pay_1, R.id.ll_btn_pay_5, R.id.ll_btn_pay_3}) {
            assertTrue(ways.findViewById(id).isShown());
        }
        // Pay way 5 starts `XPayActivity`.
        ways.findViewById(R.id.ll_btn_pay_5).performClick();
        waitFor(() -> shadowOf(placed).peekNextStartedActivity() != null);
        ActivityController<XPayActivity> pay = open(XPayActivity.class, shadowOf(placed).getNextStartedActivity());
        // Waits until the pay screen has asked for a payment on this order.
        waitFor(() -> server.store.table("payments").stream().anyMatch(p -> p.getString("orderNumber").equals(order.getString("orderNumber"))));
        run(1000);
        assertEquals("the billing stand-in leaves it unpaid", 0, order.getIntValue("payment"));
        assertFalse(pay.get().isFinishing());

        // Pausing and resuming mimics leaving for the pay app and coming back. On resume the
        // screen asks again, now sees payment 1, and starts `PayFinishActivity`.
        pay.pause();
        order.put("payment", 1);    // the test's own call: the billing service settles the order
        pay.resume();               // back from the pay app, the screen asks the stand-in again
        PayFinishActivity finish = next(pay.get(), PayFinishActivity.class);
        assertEquals("支付成功", text(finish, R.id.tv_title_center));
    }

    @Test
    public void ordersByStateTheirDetailAndBuyingAgain() throws Exception {
        OrderMangerActivity orders = unpaidOrderToPay();
        View list = orders.findViewById(R.id.fragment_content);
        waitFor(() -> texts(list).contains("20261201000009"));
        // The to-pay tab must not list the finished order.
        assertFalse("to pay: not the paid one", texts(list).contains("20261101000001"));
        assertTrue("an unpaid order offers paying", list.findViewById(R.id.tv_btn_1).isShown());
        assertFalse("but not buying again", list.findViewById(R.id.tv_btn_0).isShown());

        ((TabLayout) orders.findViewById(R.id.order_list_tab)).getTabAt(3).select();
        // The fourth tab lists finished orders; the content view is looked up again, since
        // switching tabs can replace it.
        waitFor(() -> texts(orders.findViewById(R.id.fragment_content)).contains("20261101000001"));
        View done = orders.findViewById(R.id.fragment_content);
        assertFalse(texts(done).contains("20261201000009"));
        assertTrue("a finished order offers buying again", done.findViewById(R.id.tv_btn_0).isShown());
        assertFalse(done.findViewById(R.id.tv_btn_1).isShown());
        // `tv_btn_5` opens the order's e-invoice page.
        done.findViewById(R.id.tv_btn_5).performClick();
        DzfpWebActivity invoice = next(orders, DzfpWebActivity.class);
        // `WebTest.load` returns the page's markup, which must list the goods with quantity 10.
        assertTrue("the order's e-invoice", WebTest.load(invoice.findViewById(R.id.webview)).contains("板蓝根颗粒</a></td><td>10"));

        ((ViewGroup) done.findViewById(R.id.simple_list_re)).getChildAt(0).performClick();
        // Tapping the first finished row opens its detail.
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertEquals("已完成", text(detail, R.id.tv_status));
        assertTrue(texts(detail.findViewById(R.id.fragment_goods)).contains("板蓝根颗粒"));
        assertFalse(detail.findViewById(R.id.tv_btn_pay).isShown());
        List<String> amounts = texts(detail.findViewById(R.id.ll_price_content));
        // In each price row the amount comes just before its label, hence index − 1.
        assertEquals(amounts.toString(), "98.00", amounts.get(amounts.indexOf("已付款金额") - 1)); // a row: its price, then its name
        assertFalse("nothing left to pay", amounts.contains("未付款金额"));
        // Buying again must leave a selected user-1 cart line of 20 of goods 102, where setup had
        // 10 unselected.
        detail.findViewById(R.id.tv_btn_buy).performClick();
        waitFor(() -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("cartLines").stream().anyMatch(l -> l.getIntValue("userId") == 1
                && l.getIntValue("goodsId") == 102 && l.getIntValue("num") == 20 && l.getBooleanValue("selected")));
    }

    @Test
    public void weChatPayHandsTheStandInsTicketToTheSdk() throws Exception {
        OrderMangerActivity orders = unpaidOrderToPay();
        waitFor(() -> texts(orders.findViewById(R.id.fragment_content)).contains("20261201000009"));
        // `tv_btn_1` is the pay button of the unpaid order.
        orders.findViewById(R.id.tv_btn_1).performClick();
        run(300);
        // Here the first pay way is WeChat, as the recorded "wechat" payment below shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_pay_1).performClick();
        waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
        ActivityController<XPayActivity> pay = Robolectric.buildActivity(XPayActivity.class, shadowOf(orders).getNextStartedActivity()).setup();
        waitFor(() -> pay.get().isFinishing());
        // The first payments row must be this order's WeChat request for the 240.0 payable.
        assertEquals("the prepay ticket asked for", List.of("20261201000009", "wechat", 240.0), server.store.table("payments").stream()
                .map(p -> List.of(p.getString("orderNumber"), p.getString("way"), p.getDoubleValue("amount"))).findFirst().orElse(null));
        assertEquals("the SDK finds no WeChat: the screen ends, the order unpaid", 0, order("20261201000009").getIntValue("payment"));
        // The pay screen is finished and then fully destroyed before the WeChat answers are
        // delivered.
        pay.pause().stop().destroy();   // Android ends the finished screen

        PayResp paid = new PayResp();   // WeChat's answer, delivered by the test standing in for WeChat
        paid.prepayId = "prepay-20261201000009";
        // Registered only around each delivery, so `onPayResult` catches just the answer being
        // tested.
        EventBus.getDefault().register(this);
        open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, paid));
        EventBus.getDefault().unregister(this);
        // A pay response is reported to the app as status 1, yet the store is unchanged: the event
        // alone does not settle the order.
        assertEquals("WXPayEntryActivity tells the app WeChat's answer", 1, payResult.getStatus());
        assertEquals("the billing stand-in still holds it unpaid", 0, order("20261201000009").getIntValue("payment"));

        EventBus.getDefault().register(this);   // the pay mini-program's answer when the user leaves it: no extMsg
        // A mini-program answer without `extMsg` ends the screen and is reported as status 0.
        WXPayEntryActivity left = open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, new WXLaunchMiniProgram.Resp())).get();
        EventBus.getDefault().unregister(this);
        assertTrue("the screen ends", left.isFinishing());
        assertEquals("told as unpaid", 0, payResult.getStatus());

        // Cleared so that the `assertNotNull` below proves that `WXEntryActivity` posted its own
        // event.
        payResult = null;   // the same answer handed to WXEntryActivity
        EventBus.getDefault().register(this);
        WXEntryActivity entry = open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, new WXLaunchMiniProgram.Resp())).get();
        EventBus.getDefault().unregister(this);
        assertTrue("the screen ends", entry.isFinishing());
        assertNotNull("WXEntryActivity tells the app WeChat's answer", payResult);
        assertEquals("told as unpaid", 0, payResult.getStatus());
    }

    /**
     * The last `PayResult` posted on EventBus while this test was registered.
     */
    private PayResult payResult;

    @Subscribe
    public void onPayResult(PayResult result) {
        payResult = result;
    }

    /** Nothing in the app starts ExpressActivity (see the report): it is opened as its start(...) would. */
    @Test
    public void expressTracesOfAnOrder() throws Exception {
        // The order number is passed as the "orderId" extra.
        ExpressActivity express = open(ExpressActivity.class, new Intent().putExtra("orderId", "20261101000001")).get();
        waitFor(() -> texts(express.findViewById(R.id.exp_re)).contains("SF1234567890"));
        List<String> shown = texts(express.findViewById(R.id.exp_re));
        // The shown trace has the signer's text, and its date and time are joined without a space.
        assertTrue(shown.toString(), shown.containsAll(List.of("已签收，签收人：王康民", "2026-11-0118:00")));

        // Adds a second parcel to the stored order, then reopens the screen with the same intent
        // so it loads both.
        order("20261101000001").getJSONArray("express").add(JSON.parseObject("{ErpOrder:'SF1234567891',LogisticsInfo:["
                + "{date:'2026-11-04',time:'10:00',explain:'第二件已签收'},{date:'2026-11-03',time:'08:00',explain:'第二件已揽收'}]}"));
        ExpressActivity two = open(ExpressActivity.class, express.getIntent()).get();
        waitFor(() -> texts(two.findViewById(R.id.exp_re)).contains("SF1234567891"));
        // With two parcels, the traces are not shown inline; tapping the second row opens its
        // trace.
        assertFalse("two parcels: each opens its trace", texts(two.findViewById(R.id.exp_re)).contains("第二件已揽收"));
        ((ViewGroup) two.findViewById(R.id.exp_re)).getChildAt(1).performClick();
        ExpressDelActivity trace = next(two, ExpressDelActivity.class);
        assertTrue(texts(trace.findViewById(R.id.exp_list_view)).contains("第二件已揽收"));
        RecyclerView rows = ((ExpressDelListView) trace.findViewById(R.id.exp_list_view)).getRecycler();
        // On the two trace rows, the connecting line is visible on the first row and gone on the
        // second, the last.
        assertEquals("the line runs on from the newest trace and ends at the oldest", List.of(View.VISIBLE, View.GONE),
                List.of(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.re_logi_line).getVisibility(),
                        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.re_logi_line).getVisibility()));
    }
}
