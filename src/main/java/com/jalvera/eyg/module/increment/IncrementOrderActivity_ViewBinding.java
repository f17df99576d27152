/*
 * Binds IncrementOrderActivity's title text and radio group and gives the back button and the
 * right title debouncing listeners that call onViewClicked. The two click views are kept in fields
 * so unbind can detach them. unbind clears everything and can run only once.
 */
package com.jalvera.eyg.module.increment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class IncrementOrderActivity_ViewBinding implements Unbinder {
  private IncrementOrderActivity target;

  private View viewBtnBack;

  private View viewTitleRight;

  public IncrementOrderActivity_ViewBinding(final IncrementOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The radio group is bound here because initContent attaches its change listener right after
    // ButterKnife.bind.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right title is bound only for clicks, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncrementOrderActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.rgType = null;

    // Detaching both listeners drops their captured reference to the activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
