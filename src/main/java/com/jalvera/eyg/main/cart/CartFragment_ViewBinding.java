/*
 * Binds the cart fragment's widget fields and click handlers to views found by id in the given
 * root view, and later undoes that binding. The constructor looks up each required view, casts it
 * to the field's type and stores it on the fragment. Five clickable views get debouncing listeners
 * that all forward to the fragment's single onViewClicked, so that method must tell them apart by
 * the clicked view's id. unbind nulls every fragment field and detaches the five listeners, and it
 * may run only once per binding.
 */
package com.jalvera.eyg.main.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalvera.eyg.R;
import com.jalvera.eyg.views.TextBannerView;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; it is set to null during unbind, which is how
   * a second call is detected.
   */
  private CartFragment target;

  /**
   * The five clickable views are kept here so unbind can detach their listeners; for the clear,
   * add-collect and delete buttons these are the only references, since the fragment has no field
   * for them.
   */
  private View btnGetView;

  private View btnSubmitView;

  private View btnClearView;

  private View btnAddCollectView;

  private View btnDellView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not of
    // the given class; the quoted text only feeds that error message.
    target.ivBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'ivBtnBack'", LinearLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponTips'", TextView.class);
    View view;
    // Looked up and cast in two steps because the same view is both stored in a fragment field and
    // given a click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_btn_get, "field 'tvBtnGet' and method 'onViewClicked'");
    target.tvBtnGet = Utils.castView(view, R.id.tv_btn_get, "field 'tvBtnGet'", TextView.class);
    btnGetView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so a double tap
    // does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.elvCart = Utils.findRequiredViewAsType(source, R.id.elv_cart, "field 'elvCart'", ExpandableListView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_couprice = Utils.findRequiredViewAsType(source, R.id.tv_couprice, "field 'tv_couprice'", TextView.class);
    target.tvPrice119 = Utils.findRequiredViewAsType(source, R.id.tv_price_119, "field 'tvPrice119'", TextView.class);
    target.tvPriceEs = Utils.findRequiredViewAsType(source, R.id.tv_price_es, "field 'tvPriceEs'", TextView.class);
    target.llPrice119 = Utils.findRequiredViewAsType(source, R.id.ll_price_119, "field 'llPrice119'", LinearLayout.class);
    target.llPriceEs = Utils.findRequiredViewAsType(source, R.id.ll_price_es, "field 'llPriceEs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadView'", DefaultLoadView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCartHint = Utils.findRequiredViewAsType(source, R.id.ll_cart_hint, "field 'llCartHint'", LinearLayout.class);
    target.tbvCartHint = Utils.findRequiredViewAsType(source, R.id.tbv_cart_hint, "field 'tbvCartHint'", TextBannerView.class);
    target.cart_top_re = Utils.findRequiredViewAsType(source, R.id.cart_top_re, "field 'cart_top_re'", RecyclerView.class);
    target.ll_yh_lyout = Utils.findRequiredViewAsType(source, R.id.ll_yh_lyout, "field 'll_yh_lyout'", LinearLayout.class);
    target.tv_yh_text = Utils.findRequiredViewAsType(source, R.id.tv_yh_text, "field 'tv_yh_text'", TextView.class);
    target.ll_yh_cd = Utils.findRequiredViewAsType(source, R.id.ll_yh_cd, "", LinearLayout.class);
    // These buttons only need a click handler, so the view is kept in this binding alone and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.tv_btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_addcollect, "method 'onViewClicked'");
    btnAddCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_dell, "method 'onViewClicked'");
    btnDellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no views once unbinding is done.
    target.ivBtnBack = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.llCoupon = null;
    target.tvCouponTips = null;
    target.tvBtnGet = null;
    target.elvCart = null;
    target.checkAll = null;
    target.tvPrice = null;
    target.tv_couprice = null;
    target.tvPrice119 = null;
    target.tvPriceEs = null;
    target.llPrice119 = null;
    target.llPriceEs = null;
    target.tvBtnSubmit = null;
    target.llEdit = null;
    target.loadView = null;
    target.refreshLayout = null;
    target.llCartHint = null;
    target.tbvCartHint = null;
    target.cart_top_re = null;
    target.ll_yh_lyout = null;
    target.tv_yh_text = null;
    target.ll_yh_cd = null;

    // Each listener is removed as well, because the anonymous listeners capture the fragment and
    // would otherwise keep it reachable through the views.
    btnGetView.setOnClickListener(null);
    btnGetView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnAddCollectView.setOnClickListener(null);
    btnAddCollectView = null;
    btnDellView.setOnClickListener(null);
    btnDellView = null;
  }
}
