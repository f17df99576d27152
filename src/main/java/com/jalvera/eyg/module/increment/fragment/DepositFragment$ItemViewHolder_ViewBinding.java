/*
 * Connects a DepositFragment.ItemViewHolder to the views inside its row layout and later
 * disconnects them. The constructor looks up each required view by id in the source view and
 * stores it in the holder field of the same name. It also attaches a debounced click listener to
 * the ll_right container that forwards taps to the holder's onViewClicked. unbind reverses this:
 * it clears every field the constructor set and removes that listener.
 */
package com.jalvera.eyg.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private DepositFragment.ItemViewHolder target;

    /**
     * Kept apart from target.llRight so unbind can still reach the view and remove its click
     * listener after the holder fields have been cleared.
     */
    private View llRightView;

    public DepositFragment$ItemViewHolder_ViewBinding(final DepositFragment.ItemViewHolder target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method that depend on this view, so
        // the lookup error says what needs ll_right. The same view object is then shared by the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        llRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvBuyStatus = Utils.findRequiredViewAsType(source, R.id.tv_buy_status, "field 'tvBuyStatus'", TextView.class);
        target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositFragment.ItemViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRight = null;
        target.ivLeft = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvInfo = null;
        target.tvNum = null;
        target.tvBuyStatus = null;
        target.tvBuyTime = null;

        llRightView.setOnClickListener(null);
        llRightView = null;
    }
}
