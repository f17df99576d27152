/*
 * Robolectric screen tests for goods lists, goods detail, the buy dialogs, the cart's quantity
 * popup, coupons and combinations, built on ScreenTest's server, screen opening and waiting
 * helpers. Each test starts with the server running, a copy of every cart line taken, user
 * 13800138000 signed in and MainActivity open. After ScreenTest has delivered late answers, the
 * cart table is put back from that copy, so quantity changes do not carry into the next test. Most
 * tests change a quantity on screen, submit, wait for the toast the answer brings, then compare
 * cartNum's figure from the server's store with the amount read before.
 */
package com.jalvera.eyg.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvera.eyg.R;
import com.jalvera.eyg.ScreenTest;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.main.MainActivity;
import com.jalvera.eyg.main.cart.new_cart.CartListView;
import com.jalvera.eyg.tools.JumpRouter;
import com.jalvera.eyg.module.activits.LadderActivity;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.module.product.GoodListActivity;
import com.jalvera.eyg.module.relation.GoodsListItemView;
import com.jalvera.eyg.module.relation.RelationAreaActivity;
import com.jalvera.eyg.module.relation.RelationDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stub.server.ShopServer;

/** Goods lists, the detail opened from one, buying (detail, buy dialog, the cart's number popup), coupons, combinations. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ScreenTest {

    private MainActivity main;
    private final List<JSONObject> savedLines = new ArrayList<>();

    @Before
    public void signInAndOpenMain() throws Exception {
        // Each line is copied into a new map, so later changes to the store's line objects leave
        // the saved copy as it was; nested values are still shared.
        server.store.table("cartLines").forEach(line -> savedLines.add(new JSONObject(new HashMap<>(line))));
        MyApp.getInstance().setToken(server.store.signIn("13800138000", "123456"));
        // Runs after ScreenTest's @Before, so the server it signs in with is already started.
        main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 0));
    }

    /** Late answers first, then the cart goes back as it was. */
    @Override
    public void deliverLateAnswers() throws InterruptedException {
        // The parent step runs first, so answers arriving late have updated the store before it is
        // reset.
        super.deliverLateAnswers();
        synchronized (server.store) {
            // The table is cleared and refilled rather than replaced, so the store keeps the same
            // list object.
            server.store.table("cartLines").clear();
            server.store.table("cartLines").addAll(savedLines);
        }
    }

    /** Clicks, then waits (at most 10 s) for the toast the screen shows on the stand-in's answer. */
    static void submit(View button) throws InterruptedException {
        // Waits for the toast count to change, not for a particular text; after 10 s it returns
        // without failing, and the caller's asserts decide.
        int toasts = ShadowToast.shownToastCount();
        button.performClick();
        await(() -> ShadowToast.shownToastCount() != toasts);
    }


    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the view itself when it is a RecyclerView, otherwise the
     * first one found among its descendants, or null when there is none.
     */
    static RecyclerView list(View view) {
        RecyclerView list = view instanceof RecyclerView ? (RecyclerView) view : null;
        for (int i = 0; list == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            list = list(((ViewGroup) view).getChildAt(i));
        }
        return list;
    }

    /** The item of a list that shows a goods' name, scrolled into view. */
    static View item(RecyclerView list, String name) throws InterruptedException {
        // Holders exist only for laid-out positions, so each position is scrolled to and the
        // looper run before looking; the first item showing the name is returned.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            run(100);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && texts(holder.itemView).contains(name)) {
                return holder.itemView;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    static PopupWindow popup() {
        // The latest popup window shown anywhere in the application, via Robolectric's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Reads user 1's quantity of a goods from the store without taking its lock; 0 when there is
     * no such line.
     */
    public static int cartNum(stub.server.ShopServer server, int goodsId) {
        for (JSONObject line : server.store.table("cartLines")) {
            if (line.getIntValue("userId") == 1 && line.getIntValue("goodsId") == goodsId) {
                return line.getIntValue("num");
            }
        }
        return 0;
    }

    /** The goods list that the category tab opens for 中西成药's child at a position (感冒用药, 肠胃用药). */
    private RecyclerView goodsList(int child) throws InterruptedException {
        main.findViewById(R.id.view_bottombar_cate).performClick();
        run(1000);
        View cate = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        ((RecyclerView) cate.findViewById(R.id.rv_content)).getChildAt(child).findViewById(R.id.ll_lyout).performClick();
        // The list is the first RecyclerView inside the started screen's fragment_content.
        return list(next(GoodListActivity.class).findViewById(R.id.fragment_content));
    }

    private View tab(int id, String tag) throws InterruptedException {
        main.findViewById(id).performClick();
        // 1500 ms gives the tab's requests time to be answered and shown.
        run(1500);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    @Test
    public void listShowsPriceStockStateAndTags() throws Exception {
        RecyclerView list = goodsList(0);
        View cold = item(list, "感冒灵颗粒");
        assertTrue(texts(cold).toString(), texts(cold).containsAll(List.of("12.50", "18.00", "独家", "效期: 2028-06-30")));
        // A goods in stock keeps the error image hidden.
        assertEquals(View.GONE, cold.findViewById(R.id.regmn_img_error).getVisibility());
        assertTrue(texts(item(list, "板蓝根颗粒")).contains("优惠"));
        View out = item(goodsList(1), "蒙脱石散");
        assertTrue(texts(out).contains("缺货"));
        assertEquals(View.VISIBLE, out.findViewById(R.id.regmn_img_error).getVisibility());

        ((SmartRefreshLayout) list.getParent()).autoLoadMore();
        run(2000);
        // Page 2 brings nothing, so the two goods remain, each listed once.
        assertEquals("page 2 is empty: the goods stay once each", 2, list.getAdapter().getItemCount());
    }

    @Test
    public void detailOpensFromListItemAndAddsToCart() throws Exception {
        item(goodsList(0), "感冒灵颗粒").findViewById(R.id.regmn_lyout).performClick();
        Activity detail = next(GoodsDetailActivity.class);
        View page = detail.findViewById(R.id.fragment_content);
        assertEquals("感冒灵颗粒 12.50 18.00", text(page, R.id.tv_name) + " " + text(page, R.id.tv_price_sell) + " " + text(page, R.id.tv_price_cost));
        assertTrue(texts(page).containsAll(List.of("广州白云山制药", "10g*9袋", "独家")));
        // Tapping the first banner picture opens a popup with the large picture, and its back
        // button closes it.
        list(page.findViewById(R.id.v_banner)).getChildAt(0).performClick();
        run(300);
        PopupWindow picture = popup();
        assertTrue("the picture pager opens the big picture", picture.isShowing() && picture.getContentView().findViewById(R.id.fd_img) != null);
        picture.getContentView().findViewById(R.id.fd_back).performClick();
        run(500);
        assertFalse(picture.isShowing());

        int inCart = cartNum(server, 101);
        EditText num = page.findViewById(R.id.et_num_in);
        assertEquals("1", num.getText().toString());
        num.setText("75");
        page.findViewById(R.id.iv_btn_add).performClick();
        run(200);
        // 75 is close to the whole package of 100, so add rounds it up to 100 and the toast
        // mentions 整件.
        assertEquals("near a whole package of 100: the whole package", "100", num.getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("整件"));
        submit(page.findViewById(R.id.tv_btn_addcart));
        assertEquals(inCart + 100, cartNum(server, 101));
        num.setText("500");
        run(500);
        submit(page.findViewById(R.id.tv_btn_addcart));
        // 500 is more than the server's stock, so the answer refuses it and the cart keeps the
        // earlier 100 more.
        assertEquals("the stand-in refuses more than its stock", "库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(inCart + 100, cartNum(server, 101));
        num.setText("13");
        submit(page.findViewById(R.id.tv_btn_addcart));
        // On submit, 13 is brought down to the middle package of 10, and that 10 is what reaches
        // the cart: 100 + 10 = 110 more.
        assertEquals("off the middle package of 10: down to it", "10", num.getText().toString());
        assertEquals("the quantity shown goes into the cart", inCart + 110, cartNum(server, 101));

        // The goods starts as this user's favourite, so the first tap removes it and the second
        // adds it again.
        for (boolean kept : new boolean[]{false, true}) { // a favourite of this user: removed, then collected again
            page.findViewById(R.id.tv_collect).performClick();
            run(1500);
            assertEquals(kept, server.store.table("favorites").stream().anyMatch(f -> f.getIntValue("userId") == 1 && f.getIntValue("goodsId") == 101));
        }
        // The second page tab shows text that includes 解热镇痛.
        detail.findViewById(R.id.rb_2).performClick();
        run(1000);
        assertTrue(texts(detail.findViewById(R.id.fragment_content)).toString().contains("解热镇痛"));

        // The replacement wraps the server's own detail answer and drops its label list; the
        // finally block puts the original endpoint back, so later requests get the label again.
        ShopServer.Endpoint detailAnswer = changeAnswer("api/goods/goodsDetail", goods -> { // a detail that comes with no label list
            ((JSONObject) goods).remove("label");
            return goods;
        });
        try {
            // Reopening the detail with the same intent fetches it through the changed endpoint.
            List<String> shown = texts(open(GoodsDetailActivity.class, detail.getIntent()).findViewById(R.id.fragment_content));
            assertTrue(shown.toString(), shown.containsAll(List.of("感冒灵颗粒", "广州白云山制药")));
        } finally {
            server.route("api/goods/goodsDetail", detailAnswer);
        }
    }

    @Test
    public void buyDialogFromListAddsToCart() throws Exception {
        RecyclerView goods = goodsList(0);
        item(goods, "板蓝根颗粒").findViewById(R.id.regmn_add).performClick();
        run(300);
        PopupWindow popup = popup();
        View dialog = popup.getContentView();
        assertEquals("板蓝根颗粒", text(dialog, R.id.tv_name));
        int inCart = cartNum(server, 102);
        EditText num = dialog.findViewById(R.id.et_in);
        // The dialog starts at the goods' minimum of one middle package of 5.
        assertEquals("the goods' minimum: one middle package of 5", "5", num.getText().toString());
        num.setText("900");
        // Typing more than the stock is brought back to the stock of 800 as the text changes.
        assertEquals("above the stock: brought back to it", "800", num.getText().toString());
        num.setText("5");
        dialog.findViewById(R.id.iv_btn_add).performClick();
        run(200);
        assertEquals("a middle package more", "10", num.getText().toString());
        submit(dialog.findViewById(R.id.tv_btn));
        assertEquals(inCart + 10, cartNum(server, 102));
        // A successful submit closes the popup.
        assertFalse(popup.isShowing());

        item(goodsList(1), "蒙脱石散").findViewById(R.id.regmn_add).performClick();
        run(300);
        // An out-of-stock goods opens no popup, so the latest popup is still the earlier one.
        assertTrue("out of stock: no buy dialog", popup() == popup);

        item(goods, "板蓝根颗粒").findViewById(R.id.regmn_add).performClick();
        run(300);
        dialog = popup().getContentView();
        num = dialog.findViewById(R.id.et_in);
        num.setText("12");
        submit(dialog.findViewById(R.id.tv_btn));
        // Submitting 12 raises it to 15, the next multiple of the middle package of 5, and 15 is
        // what reaches the cart.
        assertEquals("off the middle package of 5: up to it", "15", num.getText().toString());
        assertEquals("the quantity shown goes into the cart", inCart + 10 + 15, cartNum(server, 102));
    }

    @Test
    public void ladderBuyDialogAddsToCart() throws Exception {
        // Opens the ladder area through the app's route path, as a link in the app would.
        JumpRouter.routeUrl(main, "/ladderArea", null);
        Activity ladder = next(LadderActivity.class);
        int inCart = cartNum(server, 101);
        item(ladder.findViewById(R.id.list), "感冒灵颗粒").findViewById(R.id.iv_btn_add).performClick();
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ladder dialog shows the goods' maker, its price and its ladder figures.
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("广州白云山制药", "12.50", "50", "10.90")));
        EditText num = dialog.findViewById(R.id.et_in);
        num.setText("48");
        dialog.findViewById(R.id.iv_btn_add).performClick();
        run(200);
        submit(dialog.findViewById(R.id.tv_btn));
        // The expected amount is read from the field after submit, whatever rounding the dialog
        // applied.
        assertEquals(inCart + Integer.parseInt(num.getText().toString()), cartNum(server, 101));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cartNumberPopupFollowsTheRules() throws Exception {
        View cart = tab(R.id.view_bottombar_cart, "4");
        // Tapping the quantity field of 101's cart row opens the number popup.
        item(((CartListView) cart.findViewById(R.id.cart_list_view)).getRecycler(), "感冒灵颗粒").findViewById(R.id.et_num_in).performClick();
        run(300);
        View pop = popup().getContentView();
        EditText num = pop.findViewById(R.id.in_num);
        // The popup starts at the quantity held in the store.
        assertEquals(String.valueOf(cartNum(server, 101)), num.getText().toString());
        num.setText("74");
        pop.findViewById(R.id.iv_btn_add).performClick();
        submit(pop.findViewById(R.id.c_positiveButton));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("整件"));
        // The store may change after the toast, so it is polled for up to 5 s more before the
        // assert.
        for (int t = 0; t < 5000 && cartNum(server, 101) != 100; t += 100) {
            run(100);
        }
        assertEquals("75 near a whole package of 100: the whole package", 100, cartNum(server, 101));
    }

    @Test
    public void couponsAreReceivedInTheCartsDialog() throws Exception {
        JSONObject user = server.store.user(MyApp.getInstance().getToken());
        // The user's coupon list is copied here and restored in finally, so receiving does not
        // carry into other tests.
        JSONArray held = new JSONArray(new ArrayList<>(user.getJSONArray("coupons")));
        try {
            TextView get = tab(R.id.view_bottombar_cart, "4").findViewById(R.id.tv_btn_get);
            assertEquals("立即领取", get.getText().toString());
            get.performClick();
            run(1000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("满300减40"));
            submit(dialog.findViewById(R.id.tv_btn_receive));
            // After receiving, the user holds coupons 1 and 2, and the receive button is hidden.
            assertEquals(List.of(1, 2), user.getJSONArray("coupons"));
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_btn_receive).getVisibility());
        } finally {
            user.put("coupons", held);
        }
    }

    @Test
    public void combinationsListTheirGoodsWhichGoIntoTheCart() throws Exception {
        JumpRouter.routeUrl(main, "/nativeApp/combinationSale", null);
        Activity area = next(RelationAreaActivity.class);
        View combination = list(area.findViewById(R.id.rela_list_re)).getChildAt(0);
        assertTrue(texts(combination).containsAll(List.of("感冒灵颗粒与板蓝根颗粒同购", "感冒灵颗粒", "板蓝根颗粒", "¥12.5")));
        // The inner list holds exactly the combination's two goods, with no extra footer row.
        assertEquals("its two goods, with no end-of-list footer", 2,
                ((GoodsListItemView) combination.findViewById(R.id.item_list_rel_re)).getAdapter().getItemCount());

        combination.findViewById(R.id.item_list_go_zm).performClick();
        Activity detail = next(RelationDetailActivity.class);
        assertEquals("感冒组合", text(detail.getWindow().getDecorView(), R.id.tv_title_center));
        RecyclerView goods = list(detail.findViewById(R.id.fragment_content));
        assertEquals(2, goods.getAdapter().getItemCount());
        EditText search = detail.findViewById(R.id.et_in);
        search.setText("板蓝根");
        // Searching from the keyboard filters the combination's goods down to the one matching
        // 板蓝根.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        run(1500);
        assertEquals(1, goods.getAdapter().getItemCount());

        int inCart = cartNum(server, 102);
        item(goods, "板蓝根颗粒").findViewById(R.id.iv_btn_add).performClick();
        run(300);
        View dialog = popup().getContentView();
        // The add dialog starts at the goods' minimum of 5, and submitting it unchanged adds
        // exactly 5.
        assertEquals("the minimum of goods sold by middle packages of 5", "5", text(dialog, R.id.et_in));
        submit(dialog.findViewById(R.id.tv_btn));
        assertEquals(inCart + 5, cartNum(server, 102));
    }
}
