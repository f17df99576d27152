package com.jalvera.eyg.main.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;
    private View tvBtnVipView;
    private View tvOrder1View;
    private View tvOrder2View;
    private View tvOrder3View;
    private View tvOrder4View;
    private View llBtnMsgView;
    private View tvQiandaoView;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.tvName = c_2.c(source, R.Id.tv_name, "field 'tvName'", TextView.class);
        target.ivVip = c_2.c(source, R.Id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvTagVip = c_2.c(source, R.Id.tv_tag_vip, "field 'tvTagVip'", TextView.class);
        target.tvCompany = c_2.c(source, R.Id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvType = c_2.c(source, R.Id.tv_type, "field 'tvType'", TextView.class);
        target.ivClVip = c_2.c(source, R.Id.iv_cl_vip, "field 'ivClVip'", ImageView.class);
        target.clVip = c_2.c(source, R.Id.cl_unit_vip, "field 'clVip'", ConstraintLayout.class);
        tvBtnVipView = c_2.b(source, R.Id.tv_btn_vip, "field 'tvBtnVip' and method 'onViewClicked'");
        target.tvBtnVip = c_2.a(tvBtnVipView, R.Id.tv_btn_vip, "field 'tvBtnVip'", TextView.class);
        tvBtnVipView.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMsg = c_2.c(source, R.Id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.rvAssets = c_2.c(source, R.Id.rv_assets, "field 'rvAssets'", RecyclerView.class);
        target.rvMenu = c_2.c(source, R.Id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.clLayout = c_2.c(source, R.Id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
        target.clZichan = c_2.c(source, R.Id.cl_zichan, "field 'clZichan'", ConstraintLayout.class);
        tvOrder1View = c_2.b(source, R.Id.tv_order_1, "method 'onViewClicked'");
        tvOrder1View.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder2View = c_2.b(source, R.Id.tv_order_2, "method 'onViewClicked'");
        tvOrder2View.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder3View = c_2.b(source, R.Id.tv_order_3, "method 'onViewClicked'");
        tvOrder3View.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder4View = c_2.b(source, R.Id.tv_order_4, "method 'onViewClicked'");
        tvOrder4View.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        llBtnMsgView = c_2.b(source, R.Id.ll_btn_msg, "method 'onViewClicked'");
        llBtnMsgView.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvQiandaoView = c_2.b(source, R.Id.tv_qiandao, "method 'onViewClicked'");
        tvQiandaoView.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
}
