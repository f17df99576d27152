/*
 * Binds CouponReceiveActivity's title, right-title and buy-button fields and routes clicks on
 * right-title, buy and back to `onViewClicked`. Each clickable view is stored so `unbind` can
 * detach its listener. `unbind` nulls the fields and may run only once.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponReceiveActivity_ViewBinding implements Unbinder {
    private CouponReceiveActivity target;

    private View viewTvTitleRight;
    private View viewIvBtnBuy;
    private View viewIvBtnBack;

    public CouponReceiveActivity_ViewBinding(CouponReceiveActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // Views that are both a field and a click source are looked up once, cast, stored for
        // `unbind`, and given a debounced listener forwarding to `onViewClicked`.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTvTitleRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_btn_buy, "field 'ivBtnBuy' and method 'onViewClicked'");
        target.ivBtnBuy = Utils.castView(view, R.id.iv_btn_buy, "field 'ivBtnBuy'", ImageView.class);
        viewIvBtnBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The back button has no field on the activity; only the click is bound.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        CouponReceiveActivity target = this.target;
        // A second `unbind` throws instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvTitleRight = null;
        target.ivBtnBuy = null;

        // Removing the three listeners drops the anonymous classes that point back to the
        // activity, and each stored view is then released.
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewIvBtnBuy.setOnClickListener(null);
        viewIvBtnBuy = null;
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
    }
}
