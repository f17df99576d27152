/*
 * Drives the mine tab and the screens its entries open under Robolectric, against the server store
 * that `ScreenTest` provides, and checks both what each screen shows and what the store holds
 * afterwards. `signIn` gets a token from the store and saves the user and six tables as JSON text.
 * `deliverLateAnswers` writes that text back into the same live objects, so every test starts from
 * the same data. Tests move between screens with `tapMine`, `route`, `next` and `tab`, then wait
 * on visible texts (`showing`), on new order rows (`newOrder`) or on toast counts. Paying through
 * the app leaves orders unpaid, so some tests set an order's payment field themselves before
 * checking what follows.
 */
package com.jalvera.eyg.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.base.activits.CommonListActivity;
import com.jalvera.eyg.base.activits.CouponReceiveActivity;
import com.jalvera.eyg.base.activits.GoldCoinChangeActivity;
import com.jalvera.eyg.bean.common.AboutBean;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.about.QualActivity;
import com.jalvera.eyg.module.increment.DepositActivity;
import com.jalvera.eyg.module.increment.IncrementOrderActivity;
import com.jalvera.eyg.module.means.MeansActivity;
import com.jalvera.eyg.module.means.other.CashActivity;
import com.jalvera.eyg.module.pay.XPayActivity;
import com.jalvera.eyg.tools.JumpRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import app.about.AboutItems;

/** The mine tab and the screens its entries open, against the stand-in (MineApi). */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends ScreenTest {

    /**
     * The signed-in user's live record in the store. Tests read it directly, and the restore step
     * refills this same object, so the store and this field keep sharing one instance.
     */
    private JSONObject user;
    /**
     * Maps the key "user" and each table name to JSON text taken at sign-in, so edits the tests
     * make to the live objects cannot reach the saved copy.
     */
    private final Map<String, String> saved = new HashMap<>();
    /**
     * The tables that are saved and restored around each test; a table missing from this list
     * keeps whatever a test wrote into it.
     */
    private static final List<String> TABLES = List.of("incrementOrders", "favorites", "assetLogs", "orders", "creditOrders", "cartLines");

    @Before
    public void signIn() {
        // The token comes from the store's own sign-in and is set on the app first, because the
        // user lookup on the next line keys on that same token.
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        user = server.store.user(MyApp.getInstance().getToken());
        saved.put("user", user.toJSONString());
        // Each listed table is serialized separately, so the restore step can rebuild it by name.
        TABLES.forEach(name -> saved.put(name, JSON.toJSONString(server.store.table(name))));
    }

    /** Late answers first, then the store goes back as it was (the methods of this class share it). */
    @Override
    public void deliverLateAnswers() throws InterruptedException {
        // Pending answers are delivered before the reset, so a late reply cannot write into a
        // store that has already been restored.
        super.deliverLateAnswers();
        // Clearing and refilling happen under the store's monitor, the same lock `OrderTest` takes
        // around store access, so such code never sees a half-refilled table.
        synchronized (server.store) {
            // The user is cleared and refilled in place rather than replaced, because the store
            // holds this same object.
            user.clear();
            user.putAll(JSONObject.parseObject(saved.get("user")));
            for (String name : TABLES) {
                // Each table list is emptied and refilled in place. Parsing the saved text yields
                // fresh objects, so no row a test edited survives.
                server.store.table(name).clear();
                server.store.table(name).addAll(JSON.parseArray(saved.get(name), JSONObject.class));
            }
        }
    }

    /** Waits (at most 10 s) until the view shows all the wanted texts; its visible texts. */
    private static List<String> showing(View root, String... wanted) throws InterruptedException {
        // If the wait ends without every wanted text, the assertion below still runs and fails
        // with the texts actually shown as its message.
        await(() -> texts(root).containsAll(List.of(wanted)));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of(wanted)));
        return texts(root);
    }

    /**
     * Same check over the current activity's whole window.
     */
    private List<String> showing(String... wanted) throws InterruptedException {
        return showing(activity.getWindow().getDecorView(), wanted);
    }

    private View mine() {
        // Finds the mine fragment under tag "5" in the current activity. This fails if the current
        // screen is not a `FragmentActivity` or holds no such fragment.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("5").getView();
    }

    /** The screen that a web link of the app opens, from the current screen (the home tab at first). */
    private <T extends Activity> T route(String url, Class<T> type) throws InterruptedException {
        // `MainActivity` is opened only when no screen is current, with "current" 0. A test that
        // has already moved on routes from whatever screen it is on.
        if (activity == null) {
            open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 0));
        }
        // The router starts the link's screen from the current activity; `next` is given the class
        // that screen must have.
        JumpRouter.routeUrl(activity, url, null);
        return next(type);
    }

    private void tab(int id, String name) throws InterruptedException {
        // Selects every tab whose text equals `name`; with no match nothing is selected, and the
        // screen stays as it was.
        TabLayout tabs = activity.findViewById(id);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        // Gives the newly selected tab time to load its content before the caller reads it.
        run(1000);
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachEntry() throws Exception {
        // The order entry must start the order manager; only the started intent is checked here,
        // not the screen itself.
        tapMine(R.id.tv_order_2, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("OrderMangerActivity"));
        View mine = mine();
        // The header is expected to show the saved user's data, including 200.00, 4500 and 1, the
        // same shapes `assetItems` gives balance, points and coupons.
        showing(mine, "kangmin", "康民大药房", "200.00", "4500", "1");
        RecyclerView menu = mine.findViewById(R.id.rv_menu);
        List<String> opened = new ArrayList<>();
        // Clicks each visible menu row in turn and records the started screen's class name after
        // its last dot. The expected list below therefore fixes both the row order and the row
        // count at six.
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).performClick();
            run(300);
            // `getNextStartedActivity` takes the intent off the queue, so each pass reads the
            // intent its own click started.
            opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        assertEquals(List.of("CommonListActivity", "CommonListActivity", "MeansActivity", "CommonWebActivity",
                "DemandListActivity", "QualActivity"), opened);
        // The sixth row is clicked again and its screen actually opened, since the loop only
        // looked at intents.
        menu.getChildAt(5).performClick();
        run(300);
        next(QualActivity.class);
        // One licence row is shown with an expiry text and another marked expired, so the screen
        // judges expiry per row.
        showing("营业执照", "2028-06-30", "药品经营许可证", "已过期");
    }

    @Test
    public void assetsShowBalancePointsAndCouponsByState() throws Exception {
        // The first asset item opens `MeansActivity`.
        tapMine(R.id.rv_assets, 0);
        next(MeansActivity.class);
        // Balance log rows carry signs: a payment of 100 shows as "- 100.0", a credit of 300 as "+
        // 300.0".
        List<String> balance = showing("200.00", "订单支付", "- 100.0", "DD20261105001", "+ 300.0");
        assertTrue("this user has a recharge balance", balance.contains("充值余额"));
        tab(R.id.means_tab, "积分");
        showing("4500.00", "订单赠送积分");
        tab(R.id.means_tab, "优惠券");
        // The coupon tab opens on its first inner state, showing one coupon but not the other; the
        // second inner tab shows the other one.
        assertFalse(showing("满100减10").contains("满300减40"));
        ((TabLayout) activity.findViewById(R.id.coupon_means_tab)).getTabAt(1).select();
        run(1000);
        showing("满300减40");
    }

    @Test
    public void creditShowsItsRepaymentsAndTheOrdersToRepay() throws Exception {
        tapMine(R.id.rv_assets, 0);
        next(MeansActivity.class);
        tab(R.id.means_tab, "账期");
        // The credit tab shows its two totals and the single credit order's line with its 1200.0
        // amount.
        showing("5000.00", "6200.00", "账期支付:DD20261120001", "1200.0");
        // `tv_skip_2` opens a repayment-plan dialog. Its texts are read from the dialog's own
        // window, since a dialog is not part of the activity's view tree.
        activity.findViewById(R.id.tv_skip_2).performClick();
        Dialog plan = ShadowDialog.getLatestDialog();
        showing(plan.getWindow().getDecorView(), "2026-11-20 11:00:00", "1200.00");
        plan.findViewById(R.id.tv_btn_ok).performClick();
        assertFalse(plan.isShowing());

        // `tv_skip_1` opens the list of credit orders still to repay.
        activity.findViewById(R.id.tv_skip_1).performClick();
        next(CommonListActivity.class);
        RecyclerView orders = activity.findViewById(R.id.list);
        showing(orders, "DD20261120001", "1200.00");
        orders.getChildAt(0).findViewById(R.id.tv_btn_pay).performClick();
        // Choosing the first pay way starts `XPayActivity` from the list screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_btn_pay_1).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(XPayActivity.class.getName(), pay.getComponent().getClassName());
        // Order type 2 marks a credit repayment. The order's id, number and the full 1200.0 must
        // reach the pay screen unchanged.
        assertEquals("a credit repayment of order 5001", List.of(2, "5001", "DD20261120001", 1200.0),
                List.of(pay.getIntExtra("orderType", 0), pay.getStringExtra("orderId"), pay.getStringExtra("orderNumber"), pay.getDoubleExtra("payAmount", 0)));
        // Opening the pay screen makes it ask the server for a payment; the wait lasts until a
        // payments row with this order number appears.
        open(XPayActivity.class, pay);
        await(() -> server.store.table("payments").stream().anyMatch(ticket -> "DD20261120001".equals(ticket.getString("orderNumber"))));
        // In `creditOrders`, payment is held as a string, hence "0" rather than 0.
        assertEquals("the billing stand-in leaves it unpaid", "0", server.store.table("creditOrders").get(0).getString("payment"));

        server.store.table("creditOrders").get(0).put("payment", "1"); // the test's own call: the repayment went through
        // Reloading the list from the store, which now has nothing left to repay, brings up the
        // empty-list text.
        route("/nativeApp/collectPaymentDays", CommonListActivity.class);
        showing("暂无应还账期订单~");
    }

    @Test
    public void couponCentreSellsACouponThatShowsOncePaid() throws Exception {
        // The coupon centre is kept, because later steps act on it again after other screens have
        // been opened.
        Activity centre = route("/buy119ticket", CouponReceiveActivity.class);
        centre.findViewById(R.id.iv_btn_buy).performClick();
        // Must follow the tap at once: `newOrder` counts rows when it is called, so a row already
        // added by then would not count as new and the wait would time out.
        JSONObject order = newOrder();
        // Type 1001 marks a coupon purchase; the deposit test expects 1000 for a package.
        assertEquals(1001, order.getIntValue("type"));
        assertEquals("unpaid: the billing stand-in paid nothing", 0, order.getIntValue("payment"));
        // Coupon 2 is not granted while the order is unpaid.
        assertFalse(user.getJSONArray("coupons").contains(2));

        order.put("payment", 1); // the test's own call: the payment went through
        // "type=8" opens the assets screen on its coupon tab. Once the order is marked paid, both
        // coupons are listed and the store has given coupon 2 to the user.
        route("/nativeApp/assets?type=8", MeansActivity.class);
        showing("满100减10", "满300减40");
        assertTrue(user.getJSONArray("coupons").contains(2));

        // `route` made the assets screen current, so `activity` is set back to the centre for
        // `submit` and `toast` to act on.
        activity = centre;
        submit(R.id.iv_btn_buy);
        assertEquals("a second buy is refused", "已购买过该优惠券", toast());
        // The title's right button opens the increment-order list, which must show the order just
        // placed.
        centre.findViewById(R.id.tv_title_right).performClick();
        next(IncrementOrderActivity.class);
        showing(order.getString("orderNumber"));
    }

    @Test
    public void depositPackageOrdersAndTheirRechargeBalance() throws Exception {
        route("/rechangePackage", DepositActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        // The first package row must show these four values before it is bought.
        showing(list, "550.0", "500.00", "器械专享券", "9.90");
        // `ll_right` on the first row places that package's order.
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        JSONObject order = newOrder();
        assertEquals(1000, order.getIntValue("type"));
        assertEquals(0, order.getIntValue("payment"));

        order.put("payment", 1);
        route("/nativeApp/assets?type=6", MeansActivity.class);
        // "type=6" opens the recharge balance: its two plus lines, 550 + 80, add up to the 630.00
        // shown.
        showing("630.00", "+ 550.0", "+ 80.0");
    }

    @Test
    public void collectionsListAndRemove() throws Exception {
        // The first menu row opens the favourites list.
        tapMine(R.id.rv_menu, 0);
        next(CommonListActivity.class);
        showing("维生素C片", "感冒灵颗粒");
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> shown = names(list);
        // Compared as a set, because the rows' order is not fixed here.
        assertEquals(Set.of("维生素C片", "电子血压计 YE660D", "感冒灵颗粒"), new HashSet<>(shown));
        // The price is read from the row at that name's position, so the check holds whatever the
        // order.
        assertEquals("the goods' price", "12.50", ((TextView) list.getChildAt(shown.indexOf("感冒灵颗粒")).findViewById(R.id.tv_price)).getText().toString());
        // The count is taken before the delete, so the last check can expect exactly one row
        // fewer.
        int kept = server.store.table("favorites").size();
        list.getChildAt(0).findViewById(R.id.iv_btn_del).performClick();
        // Waits until the first shown name leaves the list, that is, until the delete has been
        // applied.
        await(() -> !names(list).contains(shown.get(0)));
        assertEquals("删除成功", toast());
        // The remaining two rows keep their relative order.
        assertEquals(shown.subList(1, 3), names(list));
        assertEquals(kept - 1, server.store.table("favorites").size());
    }

    @Test
    public void collectedGoodsAreBoughtIntoTheCart() throws Exception {
        tapMine(R.id.rv_menu, 0);
        next(CommonListActivity.class);
        RecyclerView list = activity.findViewById(R.id.list);
        showing(list, "电子血压计 YE660D");
        // The toast count is saved, so the wait below ends on a new toast rather than an old one.
        int toasts = ShadowToast.shownToastCount();
        list.getChildAt(names(list).indexOf("电子血压计 YE660D")).findViewById(R.id.iv_btn_buy).performClick();
        await(() -> ShadowToast.shownToastCount() != toasts);
        assertEquals("购买成功", toast());
        // A fresh main screen is opened, because the favourites screen is current and the cart is
        // reached from the bottom bar.
        open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 0));
        activity.findViewById(R.id.view_bottombar_cart).performClick();
        run(300);
        // The cart fragment sits under tag "4".
        View cart = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("4").getView();
        // The cart view is laid out before its texts are read.
        layOut(cart);
        // The cart must hold the item just bought next to one that was already there.
        showing(cart, "电子血压计 YE660D", "感冒灵颗粒");
    }

    @Test
    public void withdrawalIsRecordedAndOneAboveTheBalanceRefused() throws Exception {
        tapMine(R.id.rv_assets, 0);
        Activity means = next(MeansActivity.class);
        showing("200.00");
        // Withdraws 150 from the 200.00 balance.
        withdraw("150");
        assertEquals("提交成功", toast());
        // A successful submit finishes the cash screen.
        assertTrue(activity.isFinishing());
        // The means screen becomes current again, since the cash screen has finished.
        activity = means;
        // The right header button opens the withdrawal log, which must list the 150 just taken.
        activity.findViewById(R.id.tv_btn_right).performClick();
        next(CommonListActivity.class);
        showing("提现:工商银行", "- 150.00");
        activity = means;
        // 100 is above the 50 left after the first withdrawal (200 − 150), although the means
        // screen still shows 200.00, so the refusal comes from the server.
        withdraw("100");
        assertEquals("the screen still holds 200.00: the stand-in refuses", "余额不足", toast());
    }

    /** From the balance tab's header: the withdrawal form, filled in and submitted. */
    private void withdraw(String amount) throws InterruptedException {
        // The left header button on the balance tab opens `CashActivity`; every field is filled
        // before submitting.
        activity.findViewById(R.id.tv_btn_left).performClick();
        next(CashActivity.class);
        type(R.id.et_money, amount);
        type(R.id.et_bank_name, "工商银行");
        type(R.id.et_card_number, "6222020200112233445");
        type(R.id.et_card_holder, "王康民");
        submit(R.id.tv_btn_submit);
    }

    /** The order that the last tap placed, once the stand-in holds it (at most 10 s). */
    private JSONObject newOrder() throws InterruptedException {
        // This is the live table list, so its size tracks rows the server adds while the test
        // waits.
        List<JSONObject> orders = server.store.table("incrementOrders");
        int before = orders.size();
        // Any change in size ends the wait; the last row is then taken as the new order.
        await(() -> orders.size() != before);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void regularBuysCountTheUsersOrders() throws Exception {
        // One order for user 1, the signed-in user, with 90 of goods 103, and one for user 2 that
        // must not be counted.
        server.store.table("orders").add(JSONObject.parseObject(
                "{\"id\": 9001, \"userId\": 1, \"status\": 3, \"goods\": [{\"goodsId\": 103, \"number\": 90}]}"));
        server.store.table("orders").add(JSONObject.parseObject(
                "{\"id\": 9002, \"userId\": 2, \"status\": 3, \"goods\": [{\"goodsId\": 201, \"number\": 500}]}"));
        route("/regular", CommonListActivity.class);
        showing("蒙脱石散");
        RecyclerView list = activity.findViewById(R.id.list);
        assertEquals("蒙脱石散", names(list).get(0));
        // The first row's count is the 90 pieces from order 9001.
        assertEquals("90", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
        // User 2's goods 201 stay out of the list.
        assertFalse("another user's order", names(list).contains("电子血压计 YE660D"));
    }

    @Test
    public void goldCoinExchangeTakesPoints() throws Exception {
        // Opened directly with a plain intent, with no entry tapped.
        open(GoldCoinChangeActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoldCoinChangeActivity.class));
        RecyclerView list = activity.findViewById(R.id.list);
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        // Points fall from 4500 to 500 and coins rise to 60, so one exchange costs 4000 points.
        await(() -> user.getIntValue("memberPoints") != 4500);
        assertEquals(500, user.getIntValue("memberPoints"));
        assertEquals(60, user.getIntValue("goldCoin"));
        int toasts = ShadowToast.shownToastCount();
        // A second exchange asks for 4000 again while only 500 are left, so it is refused and the
        // coins stay at 60.
        list.getChildAt(0).findViewById(R.id.ll_right).performClick();
        await(() -> ShadowToast.shownToastCount() != toasts);
        assertEquals("积分不足", toast());
        assertEquals(60, user.getIntValue("goldCoin"));
    }

    @Test
    public void assetsAndTabsFollowTheUser() throws Exception {
        // With no assets, all three values are masked.
        assertEquals(List.of("****", "****", "****"), AboutItems.assetItems(null).stream().map(item -> item.value).collect(Collectors.toList()));
        AboutBean.MyAssetsBean assets = new AboutBean.MyAssetsBean();
        assets.setBalance(12.5);
        assets.setMemberPoints(7);
        assets.setUserCoupon(3);
        // Balance gets two decimals (12.5 becomes "12.50"); points and coupons show as whole
        // numbers.
        assertEquals(List.of("12.50", "7", "3"), AboutItems.assetItems(assets).stream().map(item -> item.value).collect(Collectors.toList()));

        // Signs in another account, whose token the screens opened below use.
        MyApp.getInstance().setToken(server.store.signIn("13900139000", "654321"));
        Intent means = new Intent(RuntimeEnvironment.getApplication(), MeansActivity.class);
        open(MeansActivity.class, means.putExtra("icount", 0));
        List<String> tabs = showing("余额", "积分", "优惠券");
        // This user gets neither the recharge-balance tab nor the credit tab.
        assertFalse("no recharge balance, no credit for this user", tabs.contains("充值余额") || tabs.contains("账期"));
        // The same intent is reused; `putExtra` replaces "icount" each time.
        open(MeansActivity.class, means.putExtra("icount", 1));
        await(() -> activity.isFinishing());
        assertTrue("no credit tab: the screen closes", activity.isFinishing());
        open(MeansActivity.class, means.putExtra("icount", 7));
        await(() -> activity.isFinishing());
        assertTrue("no gold coin tab for anyone: the screen closes", activity.isFinishing());
    }
}
