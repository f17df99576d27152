/*
 * Connects an IncrementOrderFragment.ItemViewHolder to the views in its order row. The constructor
 * finds each required view by id in the source view and assigns it to the holder field of the same
 * name. The tv_btn_pay view also gets a debounced click listener that calls the holder's
 * onViewClicked. unbind clears those fields and detaches that listener.
 */
package com.jalvera.eyg.module.increment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncrementOrderFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private IncrementOrderFragment.ItemViewHolder target;

    /**
     * A second reference to the pay button, kept so unbind can remove its listener after
     * target.tvBtnPay has been cleared.
     */
    private View tvBtnPayView;

    public IncrementOrderFragment$ItemViewHolder_ViewBinding(final IncrementOrderFragment.ItemViewHolder target,
                                                             View source) {
        this.target = target;

        View view;
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tvPriceTitle'", TextView.class);
        // The pay button is looked up once and shared by the field and the click listener, so both
        // always refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
        target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
        tvBtnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IncrementOrderFragment.ItemViewHolder target = this.target;
        // Unbinding twice throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvOrder = null;
        target.tvStatus = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvPriceTitle = null;
        target.tvBtnPay = null;

        tvBtnPayView.setOnClickListener(null);
        tvBtnPayView = null;
    }
}
