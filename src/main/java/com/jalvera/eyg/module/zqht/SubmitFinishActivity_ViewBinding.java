package com.jalvera.eyg.module.zqht;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

/**
 * 签署成功界面
 */

public class SubmitFinishActivity_ViewBinding implements Unbinder {

    private SubmitFinishActivity target;

    private View viewBtnBack;
    private View viewBtnHome;
    private View viewBtnAbout;

    public SubmitFinishActivity_ViewBinding(SubmitFinishActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        View view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.tv_btn_home, "method 'onViewClicked'");
        viewBtnHome = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
        view = c_2.b(source, R.id.tv_btn_about, "method 'onViewClicked'");
        viewBtnAbout = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException();
        SubmitFinishActivity target = this.target;
        this.target = null;

        target.tvTitleCenter = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewBtnAbout.setOnClickListener(null);
        viewBtnAbout = null;
    }
}
