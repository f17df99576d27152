package com.jalvera.eyg.module.msg.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

public class DemandDetailActivity_ViewBinding implements Unbinder {
    private DemandDetailActivity target;

    private View viewMore;

    private View viewBack;

    public DemandDetailActivity_ViewBinding(final DemandDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = c_2.b(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = c_2.a(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewMore = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvImg = c_2.c(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
        target.tvTime = c_2.c(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = c_2.c(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = c_2.c(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = c_2.c(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvDate = c_2.c(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvNum = c_2.c(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvPrice = c_2.c(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvContent = c_2.c(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvReply = c_2.c(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.llReply = c_2.c(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        target = null;

        viewMore.setOnClickListener(null);
        viewMore = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
