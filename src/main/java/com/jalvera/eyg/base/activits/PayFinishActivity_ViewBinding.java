package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class PayFinishActivity_ViewBinding implements Unbinder {
    private PayFinishActivity target;

    private View viewBack;
    private View viewHome;
    private View viewAbout;

    public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = ViewFinder.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }
}
