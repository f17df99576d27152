/*
 * Wires PromotionsAreaActivity's title and more-button fields and its click handler to views under
 * a given root, and detaches them in unbind. The constructor resolves each view by id and keeps
 * the two clickable views so their listeners can be cleared later. Both the back and the more
 * click route into the activity's onViewClicked.
 */
package com.jalvera.eyg.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromotionsAreaActivity_ViewBinding implements Unbinder {
  private PromotionsAreaActivity target;

  private View viewIvBtnMore;

  private View viewIvBtnBack;

  public PromotionsAreaActivity_ViewBinding(final PromotionsAreaActivity target, View source) {
    this.target = target;

    View view;
    // The title is optional, so a layout without tv_title_center leaves the field null.
    target.tvTitleCenter = Utils.findOptionalViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is required, and the lookup throws if the view is missing, with a message
    // naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    // Repeated clicks in quick succession are filtered out by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionsAreaActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;

    // Listeners are removed through the kept views, because the back button has no field in the
    // activity.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
