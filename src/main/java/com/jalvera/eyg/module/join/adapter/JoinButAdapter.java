/*
 * Binds each Goods record to one row of the promotion goods list, showing its image, name,
 * manufacturer, specification, expiry date and formatted selling price. The expiry text is colored
 * by a date check, and the buy icon is chosen by stock level. The buy button and the card layout
 * are registered as child click targets, so JoinButView's item-child listener receives taps on
 * either.
 */
package com.jalvera.eyg.module.join.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.PriceFormatter;
import com.jalvera.eyg.tools.DateTimeUtils;

import java.util.List;

import app.api.ImageLoader;

public class JoinButAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public JoinButAdapter(List<Goods> data) {
        super(R.layout.item_goods_promotion, data);
        // Only these two view ids reach an item-child click listener, and each tap arrives with
        // the row position.
        addChildClickViewIds(R.id.iv_btn_buy, R.id.cv_lyout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        bindGoods(helper, item);
    }

    private void bindGoods(BaseViewHolder helper, Goods item) {
        ImageLoader.load((ImageView) helper.getView(R.id.iv_img), item.getImg());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_company, item.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + item.getSpecification());
        ((TextView) helper.getView(R.id.tv_time)).setText(
                "效期：" + (TextUtils.isEmpty(item.getExpirationDate()) ? "无" : item.getExpirationDate()));
        // Color C8 is used when DateTimeUtils.isWithinSixMonths returns true for the raw expiry
        // string, and C4 otherwise. The check also runs when the date is empty and is displayed as
        // "无".
        if (DateTimeUtils.isWithinSixMonths(item.getExpirationDate())) {
            helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.C8));
        } else {
            helper.setTextColor(R.id.tv_time, getContext().getResources().getColor(R.color.C4));
        }
        ImageView ivChoose = (ImageView) helper.getView(R.id.iv_btn_buy);
        // A stock of zero or less only swaps in the greyed icon; the button stays a click target.
        if (item.getStockNum() > 0) {
            ivChoose.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            ivChoose.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        String price = item.getSellingPrice();
        helper.setText(R.id.tv_price, PriceFormatter.format(price));
        // Both secondary price views are hidden on every row, so of the three only tv_price is
        // shown.
        helper.getView(R.id.tv_price_cust).setVisibility(View.GONE);
        helper.getView(R.id.tv_price_jm).setVisibility(View.GONE);
    }
}
