/*
 * Connects Register1Activity's annotated fields and click handler to views from the inflated
 * layout. ButterKnife.bind in initContent uses this class: the constructor looks up each view by
 * id, assigns it to the target field, and attaches a DebouncingOnClickListener to the six
 * clickable views. Each listener forwards the tapped view to onViewClicked. Those six views are
 * also kept here so unbind can later detach their listeners and null every target field.
 */
package com.jalvera.eyg.module.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Register1Activity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses null to detect a second unbind.
     */
    private Register1Activity target;

    /**
     * Held only so unbind can remove the listeners; the target keeps its own field references.
     */
    private View viewBtnClear;
    private View viewBtnCode;
    private View viewBtnScan;
    private View viewToLogin;
    private View viewBtnClose;
    private View viewBtnNext;

    /**
     * Each lookup throws when the id is missing from source. The quoted description names the
     * field or method, so the error message identifies the binding that failed.
     */
    public Register1Activity_ViewBinding(Register1Activity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        View view;
        // A view with both a field and a click method is fetched once, then cast to the field type
        // and assigned. That same instance gets the click listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_clear, "field 'ivBtnClear' and method 'onViewClicked'");
        target.ivBtnClear = Utils.castView(view, R.id.iv_btn_clear, "field 'ivBtnClear'", ImageView.class);
        viewBtnClear = view;
        // DebouncingOnClickListener passes clicks to doClick. Each handler here sends the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_code, "field 'tvBtnCode' and method 'onViewClicked'");
        target.tvBtnCode = Utils.castView(view, R.id.tv_btn_code, "field 'tvBtnCode'", TextView.class);
        viewBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvBtnTime = Utils.findRequiredViewAsType(source, R.id.tv_btn_time, "field 'tvBtnTime'", TextView.class);
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_scan, "field 'ivBtnScan' and method 'onViewClicked'");
        target.ivBtnScan = Utils.castView(view, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
        viewBtnScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'tvToLogin' and method 'onViewClicked'");
        target.tvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'tvToLogin'", TextView.class);
        viewToLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_close, "field 'ivBtnClose' and method 'onViewClicked'");
        target.ivBtnClose = Utils.castView(view, R.id.iv_btn_close, "field 'ivBtnClose'", ImageView.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'ivLine1'");
        target.ivLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'ivLine2'");
        target.ivLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'ivLine3'");
        // The next button has no field on the activity, so it is stored only here and receives
        // only a click listener.
        view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException.
        Register1Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as released before the field cleanup that
        // follows.
        this.target = null;

        target.etPhone = null;
        target.ivBtnClear = null;
        target.etCode = null;
        target.tvBtnCode = null;
        target.tvBtnTime = null;
        target.etPsd = null;
        target.ivBtnScan = null;
        target.checkbox = null;
        target.tvInfo = null;
        target.tvToLogin = null;
        target.ivBtnClose = null;
        target.ivLine1 = null;
        target.ivLine2 = null;
        target.ivLine3 = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewBtnScan.setOnClickListener(null);
        viewBtnScan = null;
        viewToLogin.setOnClickListener(null);
        viewToLogin = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
