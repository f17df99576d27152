/*
 * Wires TransferActivity to its layout: the constructor fills the two title fields and routes taps
 * on the right title and the back button to onViewClicked through debounced listeners, keeping
 * those views for unbind. unbind nulls the fields, removes both listeners, and throws if called
 * twice.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View titleRightView;
  private View backView;

  public TransferActivity_ViewBinding(TransferActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The right title is both the tvTitleRight field and a click target, so one lookup serves
    // both.
    View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvTitleRight = null;

    // The listeners capture the activity, so they are removed before the views are released.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
