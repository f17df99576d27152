/*
 * Binds a coupon row: face value, name, a "满…可用" threshold line built with
 * PayHelper.formatThreshold, and a marker that is shown only when getReceive() is 1.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CouponItem;
import com.jalvera.eyg.tools.PayHelper;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

public class ZoneCouponListAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {

    public ZoneCouponListAdapter(List<CouponItem> data) {
        super(R.layout.re_zone_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_zcou_price, PriceFormatter.format(item.getDenomination()));
        helper.setText(R.id.re_zcou_name, item.getName());
        helper.setText(R.id.re_zcou_mk, "满" +
                PayHelper.formatThreshold(item.getUseCondition()) + "可用");

        // Any value other than 1 hides the marker, including 0 and unexpected codes.
        if (item.getReceive() != 1) {
            helper.setGone(R.id.re_zcou_ylq, true);
        } else {
            helper.setGone(R.id.re_zcou_ylq, false);
        }
    }
}
