/*
 * Checks two rules under Robolectric: how QuantityUtils moves, bounds and corrects a quantity, and
 * which texts GoodsPriceBinder puts into a price view and a struck-price view. Each goods is
 * parsed with fastjson from single-quoted JSON through the goods helper. The quantity checks read
 * both the returned value and the latest toast, so a step is checked together with the message it
 * raised. The price checks depend on the sign-in token held by the MyApp singleton, which the test
 * sets and then clears.
 */
package com.jalvera.eyg.goods;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalvera.eyg.app.MyApp;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.QuantityUtils;
import com.jalvera.eyg.tools.QuantityUtils.QuantityResult;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** QuantityUtils' quantities and which price a goods shows (GoodsPriceBinder). */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Minimum 1, middle packages of 10, a whole package (piece) of 100 and a stock of 500, with no
     * maximum, so the steps below go by the middle package.
     */
    private final Goods byMiddle = goods("{'minimum':1,'packages':10,'piece':100,'quantity':500}");
    /**
     * Minimum 2, a maximum of 10 and a stock of 40, with no middle package, so the minimum itself
     * is the step.
     */
    private final Goods byMinimum = goods("{'minimum':2,'piece':20,'maximum':10,'quantity':40}");

    /** A goods as the shop answers it: no limit (maximum -1) unless the json gives one. */
    private static Goods goods(String json) {
        Goods goods = JSON.parseObject(json, Goods.class);
        // The parsed maximum is kept only when the text contains "maximum" anywhere, even inside a
        // value. Otherwise it is forced to -1, as an unlimited goods arrives.
        goods.setMaximum(json.contains("maximum") ? goods.getMaximum() : -1);
        return goods;
    }

    private static void assertResult(int value, String toast, QuantityResult result) {
        // Joining value and toast into one string puts both into a failure message. The toast is
        // the latest one shown, so a call that raises none is compared with an earlier toast.
        assertEquals(value + " " + toast, result.value + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quantities() {
        assertEquals("no minimum: a middle package", 5, QuantityUtils.getEffectiveMin(goods("{'minimum':0,'packages':5,'quantity':99}")));
        assertEquals("a minimum not above the stock", 2, QuantityUtils.getEffectiveMin(goods("{'minimum':3,'quantity':2}")));
        assertEquals("one by one below a middle package", 2, QuantityUtils.increase(context, byMiddle, 1).value);
        // From 5, one step would give 6, which is 60% of the middle package of 10, and the
        // expected result is the full 10.
        assertEquals("60% of a middle package: all of it", 10, QuantityUtils.increase(context, byMiddle, 5).value);
        assertEquals("then by middle packages", 20, QuantityUtils.increase(context, byMiddle, 10).value);
        assertEquals("back below one: under 60% of it", 5, QuantityUtils.decrease(context, byMiddle, 10).value);
        // 75 plus a step nears the whole package of 100, so the result jumps to 100 and the
        // whole-package toast is shown.
        assertResult(100, "您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。", QuantityUtils.increase(context, byMiddle, 75));
        assertEquals("a minimum above 1 is the step", 4, QuantityUtils.increase(context, byMinimum, 2).value);
        assertResult(2, "购买量不得低于最低购买量", QuantityUtils.decrease(context, byMinimum, 2));
        // With maximum -1, the stock of 500 is the cap, and the toast names 500.
        assertResult(500, "该商品最大购买数量500", QuantityUtils.increase(context, byMiddle, 500));
        // 12 is above byMinimum's maximum of 10, so the value comes back as 10 with the limit
        // toast.
        assertResult(10, "该产品购买量不能高于10", QuantityUtils.validateQuantity(context, byMinimum, 12, 1));
    }

    /** The price and struck price shown for a goods (json's fields come first: the first of a name counts). */
    private String shown(String json) {
        TextView price = new TextView(context);
        TextView before = new TextView(context);
        // The goods always gets stock 9, an enabled price and a selling price of 12.5. Because the
        // caller's fields come first, a repeated 'quantity' or 'priceEnable' from the caller wins.
        GoodsPriceBinder.bindGoodsPrice(goods("{" + json + ",'quantity':9,'priceEnable':true,'sellingPrice':'12.5'}"), price, before);
        // The struck price is added after a space only when its view is VISIBLE. For a plain price
        // only the first text is returned, as in "12.50".
        return price.getText() + (before.getVisibility() == View.VISIBLE ? " " + before.getText() : "");
    }

    @Test
    public void whichPriceAGoodsShows() {
        // Without a token only the sign-in text is shown, whatever the prices are.
        MyApp.getInstance().setToken(null);
        assertEquals("登录可见", shown("'retailPrice':18"));
        MyApp.getInstance().setToken("token");
        assertEquals("缺货", shown("'quantity':0"));
        assertEquals("审核中", shown("'priceEnable':false"));
        // 12.5 is shown with two decimals as "12.50", and a retail price of 18 above it is shown
        // struck as "18.00".
        assertEquals("12.50 18.00", shown("'retailPrice':18"));
        assertEquals("retail not above: not shown", "12.50", shown("'retailPrice':10"));
        assertEquals("promotion: its price, the selling price struck", "9.90 12.50",
                shown("'retailPrice':18,'promotionPrice':9.9,'promotionPreTime':'12-31 结束'"));
        // The token lives in the app-wide MyApp instance, so it is cleared for the tests that run
        // later in the same process.
        MyApp.getInstance().setToken(null);
    }
}
