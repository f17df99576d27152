/*
 * Connects OrderPlaceActivity to its inflated layout. The constructor looks up each id in source,
 * stores the views in the activity's fields and attaches click listeners that forward to
 * onViewClicked or onViewClickedSkip. Each clickable view is also kept here so that unbind can
 * detach its listener. unbind reverses all of this once, and a second call throws.
 */
package com.jalvera.eyg.module.place;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderPlaceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private OrderPlaceActivity target;

  private View ivBtnMoreView;

  private View tvPay1View;

  private View tvScan1View;

  private View ivBtnBackView;

  private View tvBtn1View;

  private View tvBtn2View;

  /**
   * Every lookup is a required one, which throws IllegalStateException naming the field or method
   * if the id is absent from source. A layout missing any of these ids therefore fails here at
   * bind time rather than later.
   */
  public OrderPlaceActivity_ViewBinding(final OrderPlaceActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // iv_btn_more is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and the same View receives the listener.
    View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClickedSkip'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    ivBtnMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedSkip(v);
      }
    });
    target.tvOrderCode1 = Utils.findRequiredViewAsType(source, R.id.tv_order_code_1, "field 'tvOrderCode1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPayFinish1 = Utils.findRequiredViewAsType(source, R.id.tv_payf_1, "field 'tvPayFinish1'", TextView.class);
    // The pay and scan buttons both forward to onViewClicked, which separates them by id.
    view = Utils.findRequiredView(source, R.id.tv_pay_1, "field 'tvPay1' and method 'onViewClicked'");
    target.tvPay1 = Utils.castView(view, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
    tvPay1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_1, "field 'tvScan1' and method 'onViewClicked'");
    target.tvScan1 = Utils.castView(view, R.id.tv_scan_1, "field 'tvScan1'", TextView.class);
    tvScan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clUnit1 = Utils.findRequiredViewAsType(source, R.id.cl_unit_1, "field 'clUnit1'", ConstraintLayout.class);
    // The back button and the two bottom buttons have no field in the activity; only this object
    // holds them, so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClickedSkip'");
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedSkip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClickedSkip'");
    tvBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedSkip(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClickedSkip'");
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedSkip(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the activity's fields can still be
    // nulled below.
    OrderPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvOrderCode1 = null;
    target.tvPrice1 = null;
    target.tvPayFinish1 = null;
    target.tvPay1 = null;
    target.tvScan1 = null;
    target.clUnit1 = null;

    // Removing each listener stops the views from pointing at callbacks that hold the activity.
    ivBtnMoreView.setOnClickListener(null);
    ivBtnMoreView = null;
    tvPay1View.setOnClickListener(null);
    tvPay1View = null;
    tvScan1View.setOnClickListener(null);
    tvScan1View = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
  }
}
