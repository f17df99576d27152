/*
 * Binds DepositActivity's title views and routes the back button and the right title through
 * debouncing listeners to onViewClicked. The right title is both a field and a click target, so it
 * is found once and cast, instead of being looked up twice. unbind clears the fields, removes both
 * listeners and can run only once.
 */
package com.jalvera.eyg.module.increment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class DepositActivity_ViewBinding implements Unbinder {
  private DepositActivity target;

  private View viewBtnBack;

  private View viewTitleRight;

  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    // target is cleared before the rest, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // Listeners are detached so the views stop referencing the activity after unbind.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
