/*
 * Binds SubmitFinishActivity's title view and sends clicks on its back, home and about buttons to
 * the activity's onViewClicked through debouncing listeners. The constructor does the lookups and
 * throws if a required id is missing. unbind must be called once afterwards: it clears the title
 * field and detaches each listener.
 */
package com.jalvera.eyg.module.zqht;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 签署成功界面
 */

public class SubmitFinishActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; the guard in unbind uses this to reject a second call.
     */
    private SubmitFinishActivity target;

    /**
     * These buttons have no activity fields; they are stored here only so their listeners can be
     * removed.
     */
    private View viewBtnBack;
    private View viewBtnHome;
    private View viewBtnAbout;

    public SubmitFinishActivity_ViewBinding(SubmitFinishActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        // Debouncing keeps a double tap on home or about from starting MainActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        viewBtnHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        viewBtnAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Throws IllegalStateException if this binding was already released.
        if (target == null) throw new IllegalStateException();
        SubmitFinishActivity target = this.target;
        this.target = null;

        target.tvTitleCenter = null;

        // Each listener holds the activity, so clearing them lets it be garbage-collected even if
        // the views outlive it.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnHome.setOnClickListener(null);
        viewBtnHome = null;
        viewBtnAbout.setOnClickListener(null);
        viewBtnAbout = null;
    }
}
