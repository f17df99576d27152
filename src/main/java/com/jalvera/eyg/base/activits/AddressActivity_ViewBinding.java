/*
 * Connects AddressActivity's view fields and its click handler to views inside a layout root, and
 * undoes that on unbind. The constructor looks up each view by id, fails if a required one is
 * absent, and assigns it to the target. Clicks on the more and back buttons are routed to
 * onViewClicked through debouncing listeners, and unbind reverses both the field assignments and
 * the listeners.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.xui.load.LoadView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * These two views are kept only so that unbind can remove their click listeners; the back button
   * has no field on the target.
   */
  private View viewBtnMore;

  private View viewBtnBack;

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field \'tvTitleCenter\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field \'ivBtnMore\' and method \'onViewClicked\'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field \'ivBtnMore\'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_laod, "field \'loadingView\'", LoadView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field \'tvPhone\'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field \'tvAddress\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method \'onViewClicked\'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.loadingView = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
