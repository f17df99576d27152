/*
 * Connects a PeriodFragment.ItemViewHolder to its row view. It assigns four TextView fields by id,
 * and routes clicks on the pay button to onViewClicked through a DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession. unbind undoes this exactly once, nulling
 * every field and detaching the listener.
 */
package com.jalvera.eyg.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class PeriodFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private PeriodFragment.ItemViewHolder target;

  /**
   * Kept only so that unbind can detach the pay button's click listener.
   */
  private View btnPayView;

  @UiThread
  public PeriodFragment$ItemViewHolder_ViewBinding(final PeriodFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // A single lookup serves both the tvBtnPay field and the click route; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodFragment.ItemViewHolder target = this.target;
    // A second unbind fails loudly instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.tvPrice = null;
    target.tvBtnPay = null;
    target.tvTime = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
