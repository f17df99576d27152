package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ViewFinder;

public class CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
    private CouponReceiveDialog.CouponAdapter.CouponViewHolder target;

    public CouponReceiveDialog$CouponAdapter$CouponViewHolder_ViewBinding(CouponReceiveDialog.CouponAdapter.CouponViewHolder target, View source) {
        this.target = target;
        target.ivLeft = ViewFinder.findViewAsType(source, R.Id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvMoney = ViewFinder.findViewAsType(source, R.Id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvCill = ViewFinder.findViewAsType(source, R.Id.tv_cill, "field 'tvCill'", TextView.class);
        target.tvName = ViewFinder.findViewAsType(source, R.Id.tv_name, "field 'tvName'", TextView.class);
        target.tvDate = ViewFinder.findViewAsType(source, R.Id.tv_date, "field 'tvDate'", TextView.class);
        target.tvInfo = ViewFinder.findViewAsType(source, R.Id.tv_info, "field 'tvInfo'", TextView.class);
        target.ivStatus = ViewFinder.findViewAsType(source, R.Id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvBtnReceive = ViewFinder.findViewAsType(source, R.Id.tv_btn_receive, "field 'tvBtnReceive'", TextView.class);
    }
}
