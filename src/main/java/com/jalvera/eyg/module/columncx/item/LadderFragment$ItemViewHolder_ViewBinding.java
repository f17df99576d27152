/*
 * Binds one ladder-price row. The constructor looks up the icon, text and price-container views of
 * a LadderFragment.ItemViewHolder and sends taps on the add button to its onViewClicked. unbind
 * can be called once; it nulls those fields and removes the listener.
 */
package com.jalvera.eyg.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class LadderFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private LadderFragment.ItemViewHolder target;

  /**
   * Held only so that unbind can clear the add button's listener.
   */
  private View addButton;

  public LadderFragment$ItemViewHolder_ViewBinding(final LadderFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // llPrice must be set here before the holder's constructor continues, because that constructor
    // adds price rows to it right after ButterKnife.bind.
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
    addButton = view;
    // Debounced: a burst of taps before the main thread re-enables clicks calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LadderFragment.ItemViewHolder target = this.target;
    // The first unbind cleared target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.llPrice = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
