/*
 * Attaches the image and text views of a RegularFragment list row to its ItemViewHolder. Taps on
 * the add icon go to the holder's no-argument onViewClicked. The add icon is the only view kept
 * here, so that unbind can remove its listener after clearing the holder's fields.
 */
package com.jalvera.eyg.module.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegularFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private RegularFragment.ItemViewHolder target;

  private View viewIvAdd;

  public RegularFragment$ItemViewHolder_ViewBinding(final RegularFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The holder's handler takes no view, so the tapped view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegularFragment.ItemViewHolder target = this.target;
    // Target is nulled on the first unbind, so a repeat call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvNum = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvPrice = null;

    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
