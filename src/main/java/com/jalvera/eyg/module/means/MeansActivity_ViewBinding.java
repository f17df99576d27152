/*
 * Binds the assets screen's title text, more button and tab layout from a source view, and routes
 * clicks on the more and back buttons to the activity's onViewClicked. unbind clears those fields,
 * removes both listeners, and fails if it is called a second time.
 */
package com.jalvera.eyg.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  /**
   * Kept only so that unbind can detach the click listeners. The back button has no field on the
   * activity.
   */
  private View viewMore;

  private View viewBack;

  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.means_tab = Utils.findRequiredViewAsType(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
    // The local variable is reused for the back button, which is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MeansActivity target = this.target;
    // A repeated unbind throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.means_tab = null;

    // Both views were set in the constructor, so no null check is made before detaching their
    // listeners.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
