/*
 * Binds group-buy rows. Each row shows the image, name, maker, spec, expiry, quantity limits,
 * current quantity, participant and sold counts, remaining stock, and the price with a
 * struck-through selling price. The minus, plus, edit and confirm views are registered as child
 * clicks for the owner to handle, and the minus and plus icons gray out at the quantity bounds.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZPtListBean;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

import app.api.ImageLoader;

public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {

    public ZonePtAdapter(List<ZPtListBean> data) {
        super(R.layout.re_zone_pt_item, data);
        addChildClickViewIds(R.id.re_zpt_ok, R.id.re_zpt_remove,
                R.id.re_zpt_edt, R.id.re_zpt_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        ImageView img = helper.getView(R.id.re_zpt_img);
        ImageLoader.load(img, item.picture);

        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_cj, "厂家: " + item.manufacturer_name);
        helper.setText(R.id.re_zpt_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zpt_xq, "效期: " + item.expiration_date);

        // The minimum and maximum limits are shown as plain numbers.
        helper.setText(R.id.re_zpt_qg, item.minimum + "");
        helper.setText(R.id.re_zpt_xg, item.maximum + "");
        helper.setText(R.id.re_zpt_edt, item.num + "");

        helper.setText(R.id.re_zpt_msg, "已有" + item.people_number_actual + "人参团");
        helper.setText(R.id.re_zpt_yp, "已拼: " + item.buy_number_actual);
        helper.setText(R.id.re_zpt_kc, "仅剩: " + item.quantity_virtual);

        // Example: with minimum 10 and maximum 50, num 10 grays the minus icon and num 50 grays
        // the plus icon.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove);
        }

        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add);
        }

        double price = 0;
        double yprice = 0;
        // Both prices arrive as strings. If price fails to parse, both stay 0; if only
        // selling_price fails, price is kept and yprice stays 0, which hides the struck-through
        // line.
        try {
            price = Double.parseDouble(item.price);
            yprice = Double.parseDouble(item.selling_price);
        } catch (Exception e) {

        }

        helper.setText(R.id.re_zpt_price,
                PriceFormatter.format(price));

        // selling_price is shown struck through only when price is above 0.009 and below it.
        // Example: price "20" with selling_price "25" shows 25 struck through, while "25" and "25"
        // hide it.
        if (price > 0.009 && yprice > price) {
            helper.setText(R.id.re_zpt_yprice,
                    PriceFormatter.format(yprice));
            ((TextView) helper.getView(R.id.re_zpt_yprice))
                    .getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.re_zpt_yprice, false);
        } else {
            helper.setGone(R.id.re_zpt_yprice, true);
        }
    }
}
