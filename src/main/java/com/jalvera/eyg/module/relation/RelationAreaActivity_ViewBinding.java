/*
 * Attaches the click handlers that ButterKnife.bind requests for RelationAreaActivity: the back
 * button and the centre title both forward to onViewClicked. Each handler is a
 * DebouncingOnClickListener, so rapid repeat taps are dropped. findRequiredView throws if either
 * id is missing from the layout, and no fields are assigned here.
 */
package com.jalvera.eyg.module.relation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class RelationAreaActivity_ViewBinding implements Unbinder {
    private RelationAreaActivity target;

    private View titleView;
    private View backView;

    public RelationAreaActivity_ViewBinding(final RelationAreaActivity target, View source) {
        this.target = target;

        backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        titleView = Utils.findRequiredView(source, R.id.tv_title_center, "method 'onViewClicked'");
        titleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {

    }
}
