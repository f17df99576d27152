/*
 * Binds the eight views of one coupon row to the holder's fields using optional lookups, so a
 * missing id leaves its field null. The target is kept until unbind, which may run only once: it
 * clears its own reference first, then nulls each bound field so the holder no longer references
 * the row's views.
 */
package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

    public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;
        target.ivLeft = Utils.findOptionalViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMoney = Utils.findOptionalViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCill = Utils.findOptionalViewAsType(source, R.id.tv_cill, "field 'tvCill'", TextView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvInfo = Utils.findOptionalViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivStatus = Utils.findOptionalViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvBtnReceive = Utils.findOptionalViewAsType(source, R.id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the view fields can still be
        // nulled after this.target becomes null.
        CouponReceiveDialog.CouponAdapter.CouponViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvMoney = null;
        target.tvCill = null;
        target.tvName = null;
        target.tvDate = null;
        target.tvInfo = null;
        target.ivStatus = null;
        target.tvBtnReceive = null;
    }
}
