/*
 * Robolectric tests of the cart tab, each against a ShopServer started for that test. Setup signs
 * in, replaces user 1's cart lines in the server's store with five fixed lines, opens
 * MainActivity, switches to the cart tab and waits until the pack's name shows. The tests then tap
 * rows and the bottom bar and compare what the screen shows with the store, read under its lock
 * through line(). Screens opened through open are recorded in a static list and destroyed after
 * each test, once late answers have been delivered.
 */
package com.jalvera.eyg.cart;

import static com.jalvera.eyg.ScreenTest.texts;
import static com.jalvera.eyg.ScreenTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.base.activits.CartActivity;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.cart.new_cart.CartListView;
import com.jalvera.eyg.module.place.OrderSureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import razerdp.basepopup.BasePopupInitializer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cart.CartManager;
import stub.server.ShopServer;

/** The cart tab against the stand-in: its lines with packs, gifts and invalid goods; quantity, selection, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CartTest {

    private ShopServer server;
    private MainActivity activity;
    private View cart;

    @Before
    public void signInWithACart() throws Exception {
        server = ShopServer.start();
        MyApp.getInstance().setAppStatus(2); // as the splash does
        // Signing in before any screen opens means the first cart requests already carry the
        // token.
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        // The server answers on its own threads, so the store is changed only while holding its
        // lock.
        synchronized (server.store) {
            List<JSONObject> lines = server.store.table("cartLines");
            // Only user 1's lines are replaced; line() and the assertions read that user's lines.
            lines.removeIf(line -> line.getIntValue("userId") == 1);
            // The lines use fastjson's lenient syntax with unquoted keys: 101 (20, selected), 102
            // and 103 (unselected), 201 (unselected) and pack 1 (selected).
            for (String line : new String[]{"{goodsId:101,num:20,selected:true}", "{goodsId:102,num:10,selected:false}",
                    "{goodsId:103,num:5,selected:false}", "{goodsId:201,num:2,selected:false}", "{packId:1,num:1,selected:true}"}) {
                lines.add(JSON.parseObject(line).fluentPut("userId", 1));
            }
        }
        // Opened through open so that closeAll destroys it after the test.
        activity = open(MainActivity.class, new Intent().putExtra("current", 0)).get();
        run(1000);
        activity.findViewById(R.id.view_bottombar_cart).performClick();
        run(300);
        // Tag "4" is the fragment the cart bottom-bar button shows.
        cart = activity.getSupportFragmentManager().findFragmentByTag("4").getView();
        // Setup fails if the pack's name is not listed within 10 s, before any test runs.
        waitFor(() -> texts(cart).contains("感冒家庭装"));
    }

    /** Late answers are delivered within the test; its screens close (and their popups' listeners). */
    @After
    public void deliverLateAnswers() throws InterruptedException {
        // Running first means answers still on their way land on live screens before closeAll
        // destroys them.
        run(1000);
        closeAll();
    }

    /**
     * Static because open and closeAll are static; it is emptied after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // BasePopup's initializer, which its AAR's manifest declares (a device merges it): popups left by earlier tests need it
        Robolectric.setupContentProvider(BasePopupInitializer.class, "com.github.razerdp.com.jalvera.eyg.BasePopupInitializer");
        // setup runs create, start and resume, so the screen is ready to use when this returns.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen;
    }

    public static void closeAll() {
        for (ActivityController<?> screen : opened) {
            // Moves each screen through the remaining lifecycle so its listeners are released.
            screen.pause().stop().destroy();
        }
        opened.clear();
    }


    /**
     * Runs the main looper in 100 ms steps for at most 10 s, then asserts, so an unmet condition
     * fails the test rather than passing silently; the extra 300 ms lets updates that follow the
     * condition settle.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int t = 0; t < 10000 && !condition.getAsBoolean(); t += 100) {
            run(100);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
        run(300);
    }


    /** A text of the bottom bar (rows have views of the same ids). */
    private String shown(int id) {
        // Lookups start from check_all's parent, the bottom bar, because rows reuse the same ids
        // and a search from the whole cart could hit a row first.
        return ((TextView) ((View) cart.findViewById(R.id.check_all).getParent()).findViewById(id)).getText().toString();
    }

    /**
     * Returns null when user 1 has no line for the goods, which is how the tests check a deletion.
     */
    private JSONObject line(int goodsId) {
        synchronized (server.store) {
            return server.store.table("cartLines").stream().filter(l -> l.getIntValue("userId") == 1 && l.getIntValue("goodsId") == goodsId)
                    .findFirst().orElse(null);
        }
    }

    /** The list's row of a goods line. */
    private View row(int goodsId) {
        // Positions in CartManager's item list are used as adapter positions; a holder exists only
        // for a bound row, which the tall screen in @Config leaves room for.
        RecyclerView list = ((CartListView) cart.findViewById(R.id.cart_list_view)).getRecycler();
        for (int i = 0; i < CartManager.getCartItems().size(); i++) {
            Object bean = CartManager.getCartItems().get(i).baseBean;
            if (bean instanceof CartGoods && ((CartGoods) bean).getId() == goodsId) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private void clickInRow(int goodsId, int viewId) {
        row(goodsId).findViewById(viewId).performClick();
    }

    @Test
    public void cartTabListsLinesWithPacksGiftsAndTabs() throws Exception {
        List<String> shown = texts(cart);
        assertTrue(shown.toString(), shown.containsAll(List.of("感冒灵颗粒", "板蓝根颗粒", "每买10包赠维生素C片1瓶", "感冒家庭装", "蒙脱石散", "电子血压计 YE660D")));
        assertEquals("the pack", 1, CartManager.getPackItems().size());
        assertEquals("out of stock", "蒙脱石散", CartManager.getGiftGoods().get(0).getName());
        // Selected at start are 101 (20 × 12.50 = 250.00) and the pack, so the pack accounts for
        // 68.00 of the 318.00 total.
        assertEquals("318.00", shown(R.id.tv_price));
        // This figure counts goods lines only, so the selected pack's 68.00 is left out.
        assertEquals("goods lines only", "250.00", shown(R.id.tv_couprice));
        assertEquals("a coupon goods line shows the coupon badge", View.VISIBLE, row(101).findViewById(R.id.is_yhj).getVisibility());

        RecyclerView tabs = cart.findViewById(R.id.cart_top_re);
        assertEquals(List.of("全部", "普药", "器械"), texts(tabs));
        // The third tab is the 器械 category.
        tabs.getChildAt(2).performClick();
        waitFor(() -> !texts(cart).contains("感冒灵颗粒"));
        shown = texts(cart);
        assertTrue(shown.contains("电子血压计 YE660D"));
        assertFalse(shown.contains("感冒家庭装"));
    }

    @Test
    public void quantitySelectionAndDeletionGoToTheStandIn() throws Exception {
        clickInRow(101, R.id.iv_btn_add);
        // One tap on add raises 101 from 20 to 30, and the total grows by 10 × 12.50 from 318.00
        // to 443.00, both in the store and on screen.
        waitFor(() -> line(101).getIntValue("num") == 30 && "443.00".equals(shown(R.id.tv_price)));
        assertEquals("30", ((TextView) cart.findViewById(R.id.et_num_in)).getText().toString());

        clickInRow(102, R.id.check_0);
        // Selecting 102 adds its line total of 98.01, giving 541.01.
        waitFor(() -> line(102).getBooleanValue("selected") && "541.01".equals(shown(R.id.tv_price)));

        cart.findViewById(R.id.check_all).performClick();
        // Select-all adds the remaining unselected lines' 336.00 and marks 201 selected in the
        // store.
        waitFor(() -> line(201).getBooleanValue("selected") && "877.01".equals(shown(R.id.tv_price)));
        assertTrue(CartManager.isAllSelected());

        // The title's right button, then delete, then confirming the dialog deletes the selected
        // lines.
        cart.findViewById(R.id.tv_title_right).performClick();
        cart.findViewById(R.id.tv_btn_dell).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> line(101) == null && !texts(cart).contains("感冒灵颗粒"));
        assertEquals(103, line(103).getIntValue("goodsId"));
        assertTrue(texts(cart).contains("蒙脱石散"));
        // Nothing selected remains, so the total drops to 0.00.
        assertEquals("0.00", shown(R.id.tv_price));
    }

    @Test
    public void checkoutTipsTheCouponNotYetReceived() throws Exception {
        // The unreceived-coupon note arrives with a later answer, so it is waited for first.
        waitFor(() -> texts(cart).contains("您有1张优惠券待领取"));
        cart.findViewById(R.id.tv_btn_submit).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).containsAll(List.of("温馨提示", "您有1张优惠券待领取", "直接结算", "前往领取")));
        // While a coupon is unreceived, checkout shows the tip instead of opening another screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The positive button, 前往领取, opens the coupon dialog listing 满300减40.
        tip.findViewById(R.id.dialog_positive).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("满300减40"));
    }

    @Test
    public void checkoutOpensOrderPlacingWithTheSelectedLines() throws Exception {
        // The first tap selects every line and the second clears them all, leaving nothing
        // selected.
        cart.findViewById(R.id.check_all).performClick();
        waitFor(() -> line(102).getBooleanValue("selected"));
        cart.findViewById(R.id.check_all).performClick();
        waitFor(() -> !line(101).getBooleanValue("selected") && "0.00".equals(shown(R.id.tv_price)));
        cart.findViewById(R.id.tv_btn_submit).performClick();
        run(500);
        // Checkout with nothing selected only shows this toast.
        assertEquals("还未选择产品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());

        clickInRow(101, R.id.check_0);
        waitFor(() -> line(101).getBooleanValue("selected"));
        cart.findViewById(R.id.tv_btn_submit).performClick();
        // The negative button skips the coupon and goes on to checkout.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative).performClick(); // the coupon tip's 直接结算
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent placing = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderSureActivity.class.getName(), placing.getComponent().getClassName());
        // The extra choiceGoods is a JSON array whose first entry is the selected goods 101.
        assertEquals(101, JSON.parseArray(placing.getStringExtra("choiceGoods")).getJSONObject(0).getIntValue("goodsId"));
        OrderSureActivity sure = open(OrderSureActivity.class, placing).get();
        run(1000);
        List<String> shown = texts(sure.findViewById(R.id.fragment_goods));
        assertEquals("感冒灵颗粒", shown.get(0));
        // 20 × 12.50 = 250.00, less 10.00 for the 满100减10 coupon, gives 240.00.
        assertEquals("20 × 12.50 less the coupon 满100减10", "240.00", ((TextView) sure.findViewById(R.id.tv_pay_sum)).getText().toString());

        sure.findViewById(R.id.iv_btn_more).performClick();
        // The second entry of the more menu starts CartActivity, which is opened below.
        sure.getWindow().getDecorView().findViewById(R.id.ll_btn_2).performClick();
        CartActivity again = open(CartActivity.class, shadowOf(sure).getNextStartedActivity()).get();
        waitFor(() -> texts(again.findViewById(R.id.cart_list_view)).contains("感冒家庭装"));
    }
}
