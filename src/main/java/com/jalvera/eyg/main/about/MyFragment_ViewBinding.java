/*
 * Wires MyFragment's views and click handling to an inflated layout, and undoes it on unbind. The
 * constructor looks up each required view in source, casts it to the field's declared type and
 * stores it on the target. A missing or wrongly typed view makes the lookup throw, with the quoted
 * description in the message. Seven clickable views send their clicks to the same
 * target.onViewClicked, which tells them apart by the View passed in. unbind may run once, after
 * which the target's view fields are null and the listeners are detached.
 */
package com.jalvera.eyg.main.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MyFragment target;
    /**
     * These seven views are held only so unbind can detach their listeners; of them, only tvBtnVip
     * is also stored on the target.
     */
    private View tvBtnVipView;
    private View tvOrder1View;
    private View tvOrder2View;
    private View tvOrder3View;
    private View tvOrder4View;
    private View llBtnMsgView;
    private View tvQiandaoView;

    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvTagVip = Utils.findRequiredViewAsType(source, R.id.tv_tag_vip, "field 'tvTagVip'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.ivClVip = Utils.findRequiredViewAsType(source, R.id.iv_cl_vip, "field 'ivClVip'", ImageView.class);
        target.clVip = Utils.findRequiredViewAsType(source, R.id.cl_unit_vip, "field 'clVip'", ConstraintLayout.class);
        // tv_btn_vip is both a field and a click source, so it is found untyped first, cast
        // separately, and kept for later listener removal.
        tvBtnVipView = Utils.findRequiredView(source, R.id.tv_btn_vip, "field 'tvBtnVip' and method 'onViewClicked'");
        target.tvBtnVip = Utils.castView(tvBtnVipView, R.id.tv_btn_vip, "field 'tvBtnVip'", TextView.class);
        // DebouncingOnClickListener ignores a click that arrives while an earlier click's
        // re-enable is still pending on the main thread, so a rapid double tap reaches
        // onViewClicked once.
        tvBtnVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.rvAssets = Utils.findRequiredViewAsType(source, R.id.rv_assets, "field 'rvAssets'", RecyclerView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
        target.clZichan = Utils.findRequiredViewAsType(source, R.id.cl_zichan, "field 'clZichan'", ConstraintLayout.class);
        // The order, message and tv_qiandao views only take clicks: they are looked up but never
        // assigned to a target field.
        tvOrder1View = Utils.findRequiredView(source, R.id.tv_order_1, "method 'onViewClicked'");
        tvOrder1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder2View = Utils.findRequiredView(source, R.id.tv_order_2, "method 'onViewClicked'");
        tvOrder2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder3View = Utils.findRequiredView(source, R.id.tv_order_3, "method 'onViewClicked'");
        tvOrder3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvOrder4View = Utils.findRequiredView(source, R.id.tv_order_4, "method 'onViewClicked'");
        tvOrder4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        llBtnMsgView = Utils.findRequiredView(source, R.id.ll_btn_msg, "method 'onViewClicked'");
        llBtnMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        tvQiandaoView = Utils.findRequiredView(source, R.id.tv_qiandao, "method 'onViewClicked'");
        tvQiandaoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind fail fast with
        // IllegalStateException instead of touching a detached fragment.
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivVip = null;
        target.tvTagVip = null;
        target.tvCompany = null;
        target.tvType = null;
        target.ivClVip = null;
        target.clVip = null;
        target.tvBtnVip = null;
        target.ivMsg = null;
        target.rvAssets = null;
        target.rvMenu = null;
        target.clLayout = null;
        target.clZichan = null;

        // Each listener captures target, so clearing them stops the views from keeping the
        // fragment reachable; all seven are non-null here because the constructor would have
        // thrown otherwise.
        for (View view : new View[]{tvBtnVipView, tvOrder1View, tvOrder2View, tvOrder3View, tvOrder4View, llBtnMsgView, tvQiandaoView}) {
            view.setOnClickListener(null);
        }
        tvBtnVipView = null;
        tvOrder1View = null;
        tvOrder2View = null;
        tvOrder3View = null;
        tvOrder4View = null;
        llBtnMsgView = null;
        tvQiandaoView = null;
    }
}
