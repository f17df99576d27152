/*
 * Wires the order detail screen's views to an OrderDetailActivity and later takes them apart
 * again. The constructor looks up each view by id in the source hierarchy and stores it in the
 * activity's fields. It also gives nine clickable views a debouncing listener that forwards every
 * click to the activity's single onViewClicked, so that method must tell buttons apart by view id.
 * The clickable views are kept in this object's own fields so unbind can detach their listeners.
 * unbind may run at most once, after the constructor, and clears both the activity's view fields
 * and those listeners.
 */
package com.jalvera.eyg.module.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Clickable views kept only here so unbind can remove their listeners; back, order, balance and
   * balance-all have no matching field on the activity.
   */
  private View viewBtnOrder;

  private View viewBtnBalance;

  private View viewBtnBack;

  private View viewBtnBuy;

  private View viewBtnCancel;

  private View viewBtnUp;

  private View viewBtnPay;

  private View viewBtnOpen;

  private View viewBtnBalanceAll;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the given class; the quoted text names the field in that error.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // A view that is both a field and a click target goes through four steps: it is fetched
    // untyped, cast into the activity field, remembered for unbind, then given a listener. The
    // same steps repeat for cancel, pay, buy and up.
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    viewBtnOpen = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.llZjyeIn = Utils.findRequiredViewAsType(source, R.id.unit_zjye_in, "field 'llZjyeIn'", LinearLayout.class);
    target.llZjyeAll = Utils.findRequiredViewAsType(source, R.id.unit_zjye_all, "field 'llZjyeAll'", LinearLayout.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_cancel, "field 'tvBtnCancel' and method 'onViewClicked'");
    target.tvBtnCancel = Utils.castView(view, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tvBtnPay' and method 'onViewClicked'");
    target.tvBtnPay = Utils.castView(view, R.id.tv_btn_pay, "field 'tvBtnPay'", TextView.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "field 'tvBtnBuy' and method 'onViewClicked'");
    target.tvBtnBuy = Utils.castView(view, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_up, "field 'tvBtnUp' and method 'onViewClicked'");
    target.tvBtnUp = Utils.castView(view, R.id.tv_btn_up, "field 'tvBtnUp'", TextView.class);
    viewBtnUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back, order, balance and balance-all are click targets only: they are looked up and listened
    // to but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_order, "method 'onViewClicked'");
    viewBtnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance, "method 'onViewClicked'");
    viewBtnBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_balance_all, "method 'onViewClicked'");
    viewBtnBalanceAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so even if a later step throws, this binding already counts
    // as unbound.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the activity must
    // not read these fields after unbind.
    target.loadingView = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.ivBtnMore = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.llPriceContent = null;
    target.tvOrder = null;
    target.llContent = null;
    target.tvPayTitle = null;
    target.tvPayPrice = null;
    target.llZjyeIn = null;
    target.llZjyeAll = null;
    target.etBalance = null;
    target.tvBalance = null;
    target.tvBtnCancel = null;
    target.tvBtnPay = null;
    target.tvBtnBuy = null;
    target.tvBtnUp = null;

    // Each listener captures the activity; removing it stops a view that outlives the activity
    // from calling into it.
    viewBtnOpen.setOnClickListener(null);
    viewBtnOpen = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnUp.setOnClickListener(null);
    viewBtnUp = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnOrder.setOnClickListener(null);
    viewBtnOrder = null;
    viewBtnBalance.setOnClickListener(null);
    viewBtnBalance = null;
    viewBtnBalanceAll.setOnClickListener(null);
    viewBtnBalanceAll = null;
  }
}
