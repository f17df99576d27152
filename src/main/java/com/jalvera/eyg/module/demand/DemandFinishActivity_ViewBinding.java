/*
 * Connects DemandFinishActivity's title view to its field and routes clicks on the back, home and
 * about buttons to onViewClicked. unbind removes those listeners and clears the field.
 */
package com.jalvera.eyg.module.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class DemandFinishActivity_ViewBinding implements Unbinder {
    private DemandFinishActivity target;

    private View ivBackView;
    private View tvHomeView;
    private View tvAboutView;

    /**
     * Each lookup throws if the id is absent from the layout or the title is not a TextView, so a
     * layout mismatch fails at bind time rather than on first use.
     */
    public DemandFinishActivity_ViewBinding(DemandFinishActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils
                .findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        View view2;
        view2 = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBackView = view2;
        // The three buttons share onViewClicked, which tells them apart by view id. Debouncing
        // drops rapid repeat taps.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3;
        view3 = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
        tvHomeView = view3;
        tvHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view4;
        view4 = Utils.findRequiredView(source, R.id.tv_btn_about, "method 'onViewClicked'");
        tvAboutView = view4;
        tvAboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Throws if called twice. Removing the listeners stops the views from holding the activity
     * through them after unbinding.
     */
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitleCenter = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
        tvAboutView.setOnClickListener(null);
        tvAboutView = null;

        target = null;
    }
}
