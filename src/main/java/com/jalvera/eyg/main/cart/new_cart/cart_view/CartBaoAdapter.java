/*
 * Shows the goods inside one cart pack as rows of the re_cart_bao layout. BaseQuickAdapter calls
 * convert for each visible row, and convert passes the holder and its CartGoods to bindItem. The
 * list given to the constructor becomes the adapter's data.
 */
package com.jalvera.eyg.main.cart.new_cart.cart_view;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.GoodsLabelsBean;
import com.jalvera.eyg.bean.goods.CartGoods;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.item.GoodsTabsView;

import app.api.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CartBaoAdapter extends BaseQuickAdapter<CartGoods, BaseViewHolder> {


    public CartBaoAdapter(List<CartGoods> data) {
        super(R.layout.re_cart_bao, data);
    }

    /**
     * Builds a string list from each GoodsLabelsBean type and stores it on the goods with setLabel
     * before GoodsTabsView reads the goods. A null label list still stores an empty list. The
     * image, name, maker, specification, date, price and fixed-buy fields are then filled.
     */
    private void bindItem(BaseViewHolder helper, CartGoods goods) {

        GoodsTabsView goodsTabs = helper.getView(R.id.cb_cart_tabs);
        List<String> goodsWords = new ArrayList<>();
        if (goods.getGoodsLabels() != null) {
            for (GoodsLabelsBean icon : goods.getGoodsLabels()) {
                goodsWords.add(icon.getType() + "");
            }

        }
        goods.setLabel(goodsWords);
        goodsTabs.setTabs(goods);
        ImageLoader.load((ImageView) helper.getView(R.id.cb_iv_img), goods.getThumbnail());

        helper.setText(R.id.cb_tv_name, goods.getName());
        helper.setText(R.id.cb_tv_company, goods.getManufacturerName() + "");
        helper.setText(R.id.cb_tv_model, goods.getSpecification() + "");
       // A null or empty expiration date shows as an empty string instead of the text "null".
       helper.setText(R.id.cb_tv_date, TextUtils.isEmpty(goods.getExpirationDate()) ? "" : goods.getExpirationDate() + "");
        // The price is getNumPrice for the goods' temporary cart number, formatted by
        // PriceFormatter.
        helper.setText(R.id.cb_tv_price, PriceFormatter.format(goods.getNumPrice(goods.getCartTempNumber())));
        helper.setText(R.id.cb_tv_xg, goods.getFixed_buy() + "");
    }

    @Override
    protected void convert(BaseViewHolder helper, CartGoods item) {
        bindItem(helper, item);

    }
}
