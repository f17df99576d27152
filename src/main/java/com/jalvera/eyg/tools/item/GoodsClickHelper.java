/*
 * Routes clicks on a goods item by view id. The add button opens a purchase popup, but only while
 * stock remains. The item body opens the detail screen for the goods id, and an id of 0 shows a
 * toast instead.
 */
package com.jalvera.eyg.tools.item;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.dialog.NewBuyGoodsDialog;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import app.util.ToastUtils;

public class GoodsClickHelper {
    public static void handleClick(Context context, Goods goods, View v) {
        int id = v.getId();
        if (id == R.id.regmn_add) {
            openBuyDialog(context, goods);
        } else if (id == R.id.regmn_lyout) {
            openGoodsDetail(context, goods);
        }
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity. With zero or negative
     * stock nothing happens.
     */
    public static void openBuyDialog(Context context, Goods goods) {
        if (goods.getStockNum()> 0) {
            new NewBuyGoodsDialog((Activity) context, goods).showPopupWindow();
        }
    }

    public static void openGoodsDetail(Context context, Goods goods) {
        if (goods.getId() == 0) {
            ToastUtils.showToast(context, "未查询到商品信息");
            return;
        }
        GoodsDetailActivity.start(context, goods.getId());
    }

}
