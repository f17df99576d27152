/*
 * Connects DiscountActivity's fields and click handler to the views inside a given source view.
 * The title text is looked up as optional, while the more and back buttons are required and both
 * forward their clicks to onViewClicked. DebouncingOnClickListener filters out rapid repeated
 * clicks, and unbind only drops the activity reference.
 */
package com.jalvera.eyg.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  private View moreView;

  private View backView;

  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // An optional lookup: if the title view is missing, the field is left null instead of
    // throwing.
    target.tvTitleCenter = Utils.findOptionalViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View moreView;
    // A required lookup throws with the quoted description if the id is absent. The same view is
    // cast into the field and also kept here for its listener.
    target.ivBtnMore = Utils.castView(moreView = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'"), R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    this.moreView = moreView;
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View backView;
    // The back button is not stored on the activity; it only carries the click listener.
    this.backView = backView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears only the activity reference; the views keep their click listeners.
    target = null;
  }
}
