/*
 * Binds SignActivity's title, signature pad and hint image from the inflated layout. It also sends
 * clicks on the back, clear and submit buttons to the activity's onViewClicked through debouncing
 * listeners. unbind clears the activity's fields and detaches the listeners. It must run exactly
 * once after construction.
 */
package com.jalvera.eyg.module.zqht;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 签名界面
 */

public class SignActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which makes a second unbind call throw.
     */
    private SignActivity target;

    /**
     * These are kept only so unbind can remove their listeners; the activity holds no fields for
     * these buttons.
     */
    private View viewBtnBack;
    private View viewBtnClear;
    private View viewBtnSubmit;

    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        // signPad and ivHint must be bound before the activity's initSignType and loadSignImage
        // run, because those methods use them right away.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.signPad = Utils.findRequiredViewAsType(source, R.id.sign_pad, "field 'signPad'", SignaturePad.class);
        target.ivHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'ivHint'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        // All three buttons share the activity's onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException();
        SignActivity target = this.target;
        this.target = null;

        target.tvTitleCenter = null;
        target.signPad = null;
        target.ivHint = null;

        // Removing the listeners drops their captured reference to the activity.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
