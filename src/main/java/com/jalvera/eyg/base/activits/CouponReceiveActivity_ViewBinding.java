package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
    private CouponReceiveActivity target;

    private View viewTvTitleRight;
    private View viewIvBtnBuy;
    private View viewIvBtnBack;

    public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view = ViewFinder.findView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = ViewFinder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTvTitleRight = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = ViewFinder.findView(source, R.id.iv_btn_buy, "field 'ivBtnBuy' and method 'onViewClicked'");
        target.ivBtnBuy = ViewFinder.castView(view, R.id.iv_btn_buy, "field 'ivBtnBuy'", ImageView.class);
        viewIvBtnBuy = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = ViewFinder.findView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }
}
