/*
 * Wires JoinActivity's views for ButterKnife: assigns tvTitleCenter and attaches click listeners
 * to the back, more and hunt buttons, all forwarding to onViewClicked, whose switch tells them
 * apart by view id. The button views are kept in fields so unbind can detach their listeners and
 * drop every reference it set.
 */
package com.jalvera.eyg.module.join;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class JoinActivity_ViewBinding implements Unbinder {
    private JoinActivity target;

    private View viewBack;
    private View viewMore;
    private View viewHunt;

    /**
     * Every lookup is required; a layout missing any of these ids makes construction fail instead
     * of leaving a null field.
     */
    public JoinActivity_ViewBinding(final JoinActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewHunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        JoinActivity target = this.target;
        // Clearing target first makes any later call to unbind do nothing.
        if (target != null) {
            this.target = null;
            target.tvTitleCenter = null;
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewMore.setOnClickListener(null);
            viewMore = null;
            viewHunt.setOnClickListener(null);
            viewHunt = null;
        }
    }
}
