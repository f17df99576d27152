package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View viewIvBtnMore;
    private View viewTvBtnCode1;
    private View viewTvBtnCode2;
    private View viewIvBtnBack;
    private View viewTvBtn1;
    private View viewTvBtn2;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        view = ViewFinder.findView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = ViewFinder.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewIvBtnMore = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvPhoneInfo = ViewFinder.findViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
        target.etCode1 = ViewFinder.findViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        view = ViewFinder.findView(source, R.id.tv_btn_code_1, "field 'tvBtnCode1' and method 'onViewClicked'");
        target.tvBtnCode1 = ViewFinder.castView(view, R.id.tv_btn_code_1, "field 'tvBtnCode1'", TextView.class);
        viewTvBtnCode1 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBtnTime1 = ViewFinder.findViewAsType(source, R.id.tv_btn_time_1, "field 'tvBtnTime1'", TextView.class);
        target.llUnit1 = ViewFinder.findViewAsType(source, R.id.ll_unit_1, "field 'llUnit1'", LinearLayout.class);
        target.etPhone2 = ViewFinder.findViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etCode2 = ViewFinder.findViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
        view = ViewFinder.findView(source, R.id.tv_btn_code_2, "field 'tvBtnCode2' and method 'onViewClicked'");
        target.tvBtnCode2 = ViewFinder.castView(view, R.id.tv_btn_code_2, "field 'tvBtnCode2'", TextView.class);
        viewTvBtnCode2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBtnTime2 = ViewFinder.findViewAsType(source, R.id.tv_btn_time_2, "field 'tvBtnTime2'", TextView.class);
        target.llUnit2 = ViewFinder.findViewAsType(source, R.id.ll_unit_2, "field 'llUnit2'", LinearLayout.class);
        target.loadingView = ViewFinder.findViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
        view = ViewFinder.findView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = ViewFinder.findView(source, R.id.tv_btn_1, "method 'onViewClicked'");
        viewTvBtn1 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = ViewFinder.findView(source, R.id.tv_btn_2, "method 'onViewClicked'");
        viewTvBtn2 = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }
}
