/*
 * Binds ReceiptActivity's title, image grid and submit fields and attaches debounced listeners to
 * the submit and back views that both call onViewClicked; unbind reverses this and may run only
 * once.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  private View viewSubmit;
  private View viewBack;

  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvAddImg'", RecyclerView.class);
    // The submit view is both a field and a click target, so it is found once and then cast to
    // TextView, and the description covers both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptActivity target = this.target;
    // Throws on a second call because target is cleared first; the fields are then nulled and the
    // listeners removed so this binding no longer refers to the activity's views and handlers.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.rvAddImg = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
