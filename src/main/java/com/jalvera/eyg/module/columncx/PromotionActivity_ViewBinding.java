/*
 * Connects PromotionActivity's fields and clicks to its layout: each view is found by id, assigned
 * to its field, and clicks on the more, back and hunt buttons are sent to onViewClicked. unbind
 * detaches the listeners and nulls everything, and may run only once.
 */
package com.jalvera.eyg.module.columncx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;

public class PromotionActivity_ViewBinding implements Unbinder {
    private PromotionActivity target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View viewBackBtn, viewHuntBtn, viewMoreBtn;

    public PromotionActivity_ViewBinding(PromotionActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // One view serves both as the ivBtnMore field and as a click source; a missing required
        // view makes the lookup throw with this description.
        View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewMoreBtn = view;
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so one
        // tap triggers onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.prom_tab = Utils.findRequiredViewAsType(source, R.id.prom_tab, "field 'prom_tab'", TabLayout.class);
        viewBackBtn = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBackBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewHuntBtn = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewHuntBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PromotionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before its fields, so the bindings count as released even if a later
        // step fails.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.prom_tab = null;

        viewMoreBtn.setOnClickListener(null);
        viewMoreBtn = null;
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewHuntBtn.setOnClickListener(null);
        viewHuntBtn = null;
    }
}
