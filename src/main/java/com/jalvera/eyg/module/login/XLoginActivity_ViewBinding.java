package com.jalvera.eyg.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

public class XLoginActivity_ViewBinding implements Unbinder {
    private XLoginActivity target;

    private View viewScan;
    private View viewClose;
    private View viewRegister;
    private View viewForgetPsd;
    private View viewClear;
    private View viewLogin;
    private View viewLoginWx;

    public XLoginActivity_ViewBinding(final XLoginActivity target, View source) {
        this.target = target;

        target.etAccount = c_2.c(source, R.id.et_account, "field 'etAccount'", EditText.class);
        View view = c_2.b(source, R.id.iv_btn_clear, "field 'ivBtnClear' and method 'onViewClicked'");
        target.ivBtnClear = c_2.a(view, R.id.iv_btn_clear, "field 'ivBtnClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etPsd = c_2.c(source, R.id.et_psd, "field 'etPsd'", EditText.class);
        View view2 = c_2.b(source, R.id.iv_btn_scan, "field 'ivBtnScan' and method 'onViewClicked'");
        target.ivBtnScan = c_2.a(view2, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
        viewScan = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivLine1 = c_2.b(source, R.id.v_line_1, "field 'ivLine1'");
        target.ivLine2 = c_2.b(source, R.id.v_line_2, "field 'ivLine2'");
        target.checkbox = c_2.c(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvInfo = c_2.c(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.checkbox_mm = c_2.c(source, R.id.checkbox_mm, "field 'checkbox_mm'", CheckBox.class);
        target.checkbox_lyout = c_2.c(source, R.id.checkbox_lyout, "field 'checkbox_lyout'", LinearLayout.class);
        target.checkbox_mm_lyout = c_2.c(source, R.id.checkbox_mm_lyout, "field 'checkbox_mm_lyout'", LinearLayout.class);
        target.login_fscode = c_2.c(source, R.id.login_fscode, "field 'login_fscode'", TextView.class);
        target.simple_common_tab = c_2.c(source, R.id.simple_common_tab, "field 'simple_common_tab'", CommonTabLayout.class);
        View view6 = c_2.b(source, R.id.tv_btn_login, "method 'onViewClicked'");
        viewLogin = view6;
        view6.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view3 = c_2.b(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        viewForgetPsd = view3;
        view3.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view4 = c_2.b(source, R.id.tv_btn_register, "method 'onViewClicked'");
        viewRegister = view4;
        view4.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view5 = c_2.b(source, R.id.ll_login_wx, "method 'onViewClicked'");
        viewLoginWx = view5;
        view5.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view7 = c_2.b(source, R.id.iv_btn_close, "method 'onViewClicked'");
        viewClose = view7;
        view7.setOnClickListener(new b_2() {
            @Override
            public void b(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

}
