/*
 * Checks cart rules through their results. For CartManager, these are the selection state, the
 * selected lists and the totals over a cart built row by row. For QuantityUtils, these are the
 * value and code that increase and decrease return. The cart helper fills CartManager with rows
 * laid out as the list lays them out, replacing any earlier cart. Goods are parsed from compact
 * JSON with fastjson, giving only the fields each rule needs.
 */
package com.jalvera.eyg.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.bean.common.BaseBean;
import com.jalvera.eyg.bean.common.BaseCartBean;
import com.jalvera.eyg.bean.common.CartItem;
import com.jalvera.eyg.bean.common.CartPrice;
import com.jalvera.eyg.bean.common.ChoiceGoods;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityUtils.QuantityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.cart.CartManager;

/** The rules the cart rests on: CartManager's selection and totals, QuantityUtils' steps and limits. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {

    /**
     * fastjson accepts unquoted keys, as in {id:101}; fields left out keep their defaults.
     */
    private static CartGoods goods(String json) {
        return JSON.parseObject(json, CartGoods.class);
    }

    /** Rows as CartListView sorts them: header, goods (invalid: 4), packs, spacer. */
    private static void cart(BaseBean... beans) {
        // Header row of type 3 first; List.of is copied because it is immutable and rows are added
        // after it.
        List<BaseCartBean> rows = new ArrayList<>(List.of(new BaseCartBean(3)));
        for (BaseBean bean : beans) {
            // Type 5 for a pack (CartItem), 4 for goods with basketStatus 1, 1 for other goods;
            // instanceof is tested first so only non-pack beans are cast to CartGoods.
            rows.add(new BaseCartBean(bean instanceof CartItem ? 5 : ((CartGoods) bean).getBasketStatus() == 1 ? 4 : 1));
            rows.get(rows.size() - 1).baseBean = bean;
        }
        // Trailing spacer row of type 100.
        rows.add(new BaseCartBean(100));
        CartManager.setCartItems(rows);
    }

    @Test
    public void allSelectedAndTheSelectedGoods() {
        cart();
        // With no goods rows, the cart does not count as all selected.
        assertFalse("empty", CartManager.isAllSelected());

        CartGoods cold = goods("{id:101,cartGoodsId:101,basketType:1,cartNumber:20,selection:1}");
        CartGoods banlangen = goods("{id:102,cartGoodsId:102,basketType:1,cartNumber:10,selection:0}");
        CartGoods invalid = goods("{id:103,basketStatus:1}");
        CartItem pack = JSON.parseObject("{basketType:3,packId:1,packNum:2,selection:1,list:[{id:101,cartNumber:4}]}", CartItem.class);
        // Only selected lines are chosen: cold becomes index 0 and the pack index 1, while
        // unselected banlangen is left out.
        cart(cold, banlangen, pack, invalid);
        assertFalse(CartManager.isAllSelected());
        List<ChoiceGoods> chosen = CartManager.getSelectedChoiceList();
        // Type, goods id and quantity: 1, 101 and 20, taken from basketType, id and cartNumber.
        assertEquals(List.of(1, 101, 20), List.of(chosen.get(0).getType(), chosen.get(0).getGoodsId(), chosen.get(0).getNumber()));
        assertEquals("a pack is chosen by its type and id", List.of(3, 1), List.of(chosen.get(1).getType(), chosen.get(1).getGoodsId()));
        // The pack's packNum of 2 becomes its temporary number among the selected goods.
        assertEquals("with its number of packs", 2, CartManager.getSelectedGoods().get(1).getCartTempNumber());
        assertEquals("invalid lines are apart", List.of(invalid), CartManager.getGiftGoods());

        banlangen.setSelection(1);
        // Once banlangen is selected every valid line is, and the basketStatus 1 row is not
        // counted.
        assertTrue("invalid lines don't count", CartManager.isAllSelected());
        pack.setSelection(0);
        assertFalse(CartManager.isAllSelected());
        // With the pack unselected, the ids come from the two goods lines only.
        assertEquals(List.of(101, 102), CartManager.getSelectedGoodsIds());
    }

    @Test
    public void totalsWithLadderPricesGiftsAndPacks() {
        // cartNumber 60 reaches the ladder step of 50, so the price is 12 instead of 12.5: 60 × 12
        // = 720.
        CartGoods ladder = goods("{id:101,cartNumber:60,selection:1,price:12.5,couponEnabled:true,goodsLadders:[{quantity:50,price:12}]}");
        CartGoods gifted = goods("{id:102,cartNumber:10,selection:1,price:9.8,couponEnabled:false,"
                + "giftGoodsViews:[{id:301,giveawayQuantity:1,giftPrice:0.01}]}");
        // Not selected, so its 2 × 168 adds to neither total.
        CartGoods unselected = goods("{id:201,cartNumber:2,selection:0,price:168,couponEnabled:true}");
        CartItem pack = JSON.parseObject("{basketType:3,packId:1,packNum:2,selection:1,"
                + "list:[{id:101,cartNumber:4,price:11.5},{id:102,cartNumber:10,price:9}]}", CartItem.class);
        cart(ladder, gifted, unselected, pack);
        CartPrice total = CartManager.calculateTotal();
        // 720 + 98 + 0.01 + 46 + 90 = 954.01; packNum 2 does not multiply the pack lines here.
        assertEquals("60 × 12 (ladder) + 10 × 9.8 + gift 0.01 + pack 4 × 11.5 + 10 × 9", 954.01, total.price, 0.0001);
        // Only the ladder goods is both selected and coupon-enabled, so the coupon base is its
        // 720.
        assertEquals("only coupon-enabled goods", 720, total.couPrice, 0.0001);
    }

    private static List<Integer> step(CartGoods goods, int quantity, int direction) {
        Context context = RuntimeEnvironment.getApplication();
        // A positive direction increases, any other decreases; the context serves the toast a rule
        // may show.
        QuantityResult result = direction > 0 ? QuantityUtils.increase(context, goods, quantity) : QuantityUtils.decrease(context, goods, quantity);
        return List.of(result.value, result.code);
    }

    @Test
    public void quantityStepsAndLimits() {
        CartGoods middle = goods("{minimum:1,packages:10,piece:100,quantity:500,restrictBuyNumber:-1}");
        // No purchase limit (restrictBuyNumber -1) and stock 500: from 20, one middle package of
        // 10 gives 30 with code 0.
        assertEquals("by middle packages", List.of(30, 0), step(middle, 20, 1));
        assertEquals("past 60% of a middle package: rounded up", List.of(10, 0), step(middle, 5, 1));
        // From 60, the step lands on the whole piece of 100 with code 5.
        assertEquals("70% of a whole piece: the piece", List.of(100, 5), step(middle, 60, 1));
        middle.setQuantity(25);
        // With stock set to 25, the increase from 20 stops at the stock with code 1.
        assertEquals("the stock", List.of(25, 1), step(middle, 20, 1));

        CartGoods limited = goods("{minimum:2,packages:1,piece:20,quantity:40,restrictBuyNumber:10}");
        // restrictBuyNumber 10 caps the increase at 10 with code 2, though the stock is 40.
        assertEquals("the limit", List.of(10, 2), step(limited, 10, 1));
        // Decreasing at the minimum of 2 keeps 2 with code 4 and shows the minimum-quantity toast
        // that the next line checks.
        assertEquals("the minimum", List.of(2, 4), step(limited, 2, -1));
        assertEquals("购买量不得低于最低购买量", ShadowToast.getTextOfLatestToast());
    }
}
