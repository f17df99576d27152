/*
 * Connects DemandListActivity's two title views to their fields. The right title and the back
 * button both route clicks to onViewClicked, which tells them apart by id. unbind removes the
 * listeners and clears the fields.
 */
package com.jalvera.eyg.module.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class DemandListActivity_ViewBinding implements Unbinder {
    private DemandListActivity target;

    private View tvTitleRightView;
    private View ivBackView;

    public DemandListActivity_ViewBinding(DemandListActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils
                .findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);

        View view2;
        // tv_title_right is both a field and a click target, so one lookup feeds tvTitleRight and
        // the view kept for unbinding.
        view2 = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view2, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view2;
        tvTitleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view3;
        view3 = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBackView = view3;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Throws on a second call. Nulls both fields and removes both listeners, so the views no
     * longer reach the activity through them.
     */
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitleCenter = null;
        target.tvTitleRight = null;

        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        target = null;
    }
}
