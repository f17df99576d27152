/*
 * Wires the tv_btn_receive view to CouponAdapter.onViewClicked through a DebouncingOnClickListener
 * and keeps the view so that unbind can detach the listener.
 */
package com.jalvera.eyg.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class PeriodRepaymentDialog$CouponAdapter_ViewBinding implements Unbinder {
  private PeriodRepaymentDialog.CouponAdapter target;

  private View sourceView;

  public PeriodRepaymentDialog$CouponAdapter_ViewBinding(final PeriodRepaymentDialog.CouponAdapter target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_receive, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener later.
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PeriodRepaymentDialog.CouponAdapter target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the view's reference back to the adapter.
    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
