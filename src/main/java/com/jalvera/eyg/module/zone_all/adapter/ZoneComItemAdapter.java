/*
 * Binds one goods entry inside a combo: image, name, fixed buy count and price. The original price
 * is shown struck through only when it is above the current price. When pricing is not enabled, a
 * fixed label replaces the price.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import app.api.ImageLoader;

public class ZoneComItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneComItemAdapter(List<Goods> data) {
        super(R.layout.re_zone_com_iitem, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView img = helper.getView(R.id.re_zonm_item_img);
        ImageLoader.load(img, item.getImg());
        helper.setText(R.id.re_zonm_item_name, item.getName());

        // Shows the fixed buy count with an "x" prefix.
        helper.setText(R.id.re_zonm_item_num, "x" + item.getFixed_buy());

        // When pricing is not enabled, a fixed label takes the price's place and the original
        // price is hidden.
        if (item.isPriceEnable()) {
            double price = 0;
            double yprice = 0;
            // price is parsed first, so a parse failure leaves both at 0: the row shows a zero
            // price and no original price.
            try {
                price = Double.parseDouble(item.getSellingPrice());
                yprice = item.getInitializeSellingPrice();
            } catch (Exception e) {

            }

            helper.setText(R.id.re_zonm_item_price,
                    PriceFormatter.format(price));

            // Example: selling "8.5" with an original of 10.0 shows 8.5 with 10.0 struck through.
            // A price of 0.009 or less, or an original at or below the price, hides the original.
            if (price > 0.009 && yprice > price) {
                helper.setText(R.id.re_zonm_item_yprice,
                        PriceFormatter.format(yprice));
                ((TextView) helper.getView(R.id.re_zonm_item_yprice))
                        .getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                helper.setGone(R.id.re_zonm_item_yprice, false);
            } else {
                helper.setGone(R.id.re_zonm_item_yprice, true);
            }
        } else {
            helper.setText(R.id.re_zonm_item_price, "审核中");
            helper.setGone(R.id.re_zonm_item_yprice, true);
        }
    }
}
