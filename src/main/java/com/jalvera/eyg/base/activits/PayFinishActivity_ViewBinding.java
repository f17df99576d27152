/*
 * Connects PayFinishActivity to its layout. The constructor fills tvTitleCenter and gives the
 * back, home and about views debounced listeners that all call onViewClicked, and unbind undoes
 * this. The three views are kept in fields so that unbind can detach their listeners.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PayFinishActivity_ViewBinding implements Unbinder {
    private PayFinishActivity target;

    private View viewBack;
    private View viewHome;
    private View viewAbout;

    /**
     * findRequiredView and findRequiredViewAsType throw if the id is missing from source or the
     * view has the wrong type; the quoted text names the field or method in that error.
     */
    public PayFinishActivity_ViewBinding(final PayFinishActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener drops repeated taps that come in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
    }
}
