/*
 * Connects BrandAreaActivity's bound fields and click handler to the views under a given root. The
 * constructor looks up five views by id and stores them in the activity's fields. It also gives
 * the back and more buttons debouncing click listeners that forward to onViewClicked, where the
 * view id picks the action. Lookups go through findRequiredView, so a missing id fails while the
 * binding is being built. unbind clears the target first, so a second call throws; it then nulls
 * the fields and detaches both listeners.
 */
package com.jalvera.eyg.module.columnbrand;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class BrandAreaActivity_ViewBinding implements Unbinder {
  private BrandAreaActivity target;

  /**
   * Back button, kept so unbind can remove its listener; view2 does the same for the more button.
   */
  private View view1;

  private View view2;

  public BrandAreaActivity_ViewBinding(final BrandAreaActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.llIn = Utils.findRequiredViewAsType(source, R.id.ll_in_unit, "", LinearLayout.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_in, "", EditText.class);
    target.tvBtnHunt = Utils.findRequiredViewAsType(source, R.id.tv_btn_hunt, "field 'tvBtnHunt'", TextView.class);
    view1 = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandAreaActivity target = this.target;
    // Clearing target before anything else makes unbind a one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.llIn = null;
    target.tvBtnCancel = null;
    target.etIn = null;
    target.tvBtnHunt = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
