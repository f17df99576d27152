/*
 * Binds CouponViewHolder's tvTime and tvPrice to the tv_time and tv_price views in the row through
 * ButterKnife's Utils, and clears both fields again in unbind.
 */
package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  private PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target;

  public PeriodRepaymentDialog$CouponAdapter$CouponViewHolder_ViewBinding(
      PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target, View source) {
    this.target = target;

    // A missing view for a required id makes this lookup throw.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PeriodRepaymentDialog.CouponAdapter.CouponViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvPrice = null;
  }
}
