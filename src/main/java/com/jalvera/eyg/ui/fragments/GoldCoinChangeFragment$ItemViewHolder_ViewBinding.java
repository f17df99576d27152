/*
 * Connects a GoldCoinChangeFragment.ItemViewHolder to its row view. It assigns the three TextView
 * fields by id and routes clicks on ll_right to onViewClicked through a DebouncingOnClickListener,
 * which drops repeat clicks that arrive in quick succession. unbind undoes this exactly once.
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

public class GoldCoinChangeFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private GoldCoinChangeFragment.ItemViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener.
   */
  private View llRightView;

  @UiThread
  public GoldCoinChangeFragment$ItemViewHolder_ViewBinding(
      final GoldCoinChangeFragment.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException when the id is missing or the view has another
    // type, naming the field in the message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinChangeFragment.ItemViewHolder target = this.target;
    // A second unbind fails loudly instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvInfo = null;
    target.tvNum = null;

    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
