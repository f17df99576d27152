/*
 * Binds VideoPShopBean products to re_zb_shop_list rows. Each row shows the image, name,
 * manufacturer, specification, expiry, sequence, an optional gift price, the current and
 * struck-through prices, and stock. The row's GoodsItemLiveButView also receives the item, and the
 * buy area's icon, background and label follow cartBasketStatus. Taps on re_zbs_ok reach the
 * adapter's child-click listener.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoPShopBean;
import com.jalvera.eyg.module.live_zb.view.but.GoodsItemLiveButView;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import app.api.ImageLoader;

public class ZbShopListAdapter extends BaseQuickAdapter<VideoPShopBean, BaseViewHolder> {
    public ZbShopListAdapter(List<VideoPShopBean> data) {
        super(R.layout.re_zb_shop_list, data);
        addChildClickViewIds(R.id.re_zbs_ok);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoPShopBean item) {
        ImageLoader.load((ImageView) helper.getView(R.id.re_zbs_img), item.thumbnail);
        helper.setText(R.id.re_zbs_name, item.name);
        helper.setText(R.id.re_zbs_gs, item.manufacturerName);
        helper.setText(R.id.re_zbs_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zbs_xq, "效期: " + item.expirationDate);
        helper.setText(R.id.re_zbs_num, item.sequence);
        // The gift price block is shown only when is_gift_purchase is 1 and giftPrice is nonzero;
        // it is hidden in every other case.
        if (item.is_gift_purchase == 1) {
            if (item.giftPrice != 0) {
                helper.setGone(R.id.re_zbs_hg_lyout, false);
                helper.setText(R.id.re_zbs_hg_price, PriceFormatter.format(item.giftPrice));
            } else {
                helper.setGone(R.id.re_zbs_hg_lyout, true);
            }
        } else {
            helper.setGone(R.id.re_zbs_hg_lyout, true);
        }

        GoodsItemLiveButView buyBut = helper.getView(R.id.re_zbs_but_view);
        buyBut.setData(item);
        //现价
        double price = Double.parseDouble(item.price);
        //原价
        double sellingPrice = Double.parseDouble(item.selling_price);
        TextView priceTv = helper.getView(R.id.re_zbs_price);
        TextView yprice = helper.getView(R.id.re_zbs_yprice);

        priceTv.setText(PriceFormatter.format(price));
        // The original price is struck through and shown only when the current price is above
        // 0.009 and below the selling price. Example: price 9.9 with selling_price 12 shows both
        // prices, while price 0 hides the original.
        if (price > 0.009 && sellingPrice > price) {
            yprice.setText(PriceFormatter.format(sellingPrice));
            yprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            yprice.setVisibility(View.VISIBLE);
        } else {
            yprice.setVisibility(View.GONE);
        }
        // A stock of 800 or more shows "充足" (plenty), a lower count shows the raw string, and text
        // that fails to parse leaves "0". Example: "1200" shows 充足, "35" shows 35, and "x" shows
        // 0.
        int kc = 0;
        String quantity = "0";
        try {
            kc = Integer.parseInt(item.quantity);
            quantity = kc >= 800 ? "充足" : item.quantity;
        } catch (Exception ex) {

        }
        //库存
        helper.setText(R.id.re_zbs_kc, "库存: " + quantity + "(限购" + item.maximum + ")");
        switch (item.cartBasketStatus) {
            case 0://可购买
                ImageLoader.loadResource((ImageView) helper.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list1);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c8_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "立即抢购");
                break;
            case 1://已抢购
                ImageLoader.loadResource((ImageView) helper.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "已抢购");
                break;
            case 2://已抢光
            // Status 2 and any unknown value get the sold-out label, using the same icon and
            // background as status 1.
            default:
                ImageLoader.loadResource((ImageView) helper.getView(R.id.re_zbs_cimg), R.drawable.icon_zb_shop_list2);
                helper.setBackgroundResource(R.id.re_zbs_cbg, R.drawable.icon_radius_c5_right_2dp);
                helper.setText(R.id.re_zbs_ctxt, "已抢光");
                break;
        }
    }
}
