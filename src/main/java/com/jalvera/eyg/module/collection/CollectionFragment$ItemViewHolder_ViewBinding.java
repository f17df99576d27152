/*
 * Binds CollectionFragment.ItemViewHolder to its row layout in ButterKnife's generated style. The
 * constructor looks up the checkbox, image and three text views into the holder's fields. It wires
 * the delete, buy and detail views to the holder's onViewClicked through debouncing listeners. The
 * three clickable views are kept here only so unbind can remove their listeners. unbind nulls
 * every field and listener and can run once; a second call throws IllegalStateException.
 */
package com.jalvera.eyg.module.collection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class CollectionFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private CollectionFragment.ItemViewHolder target;

  private View viewBtnDel;

  private View viewBtnBuy;

  private View viewBtnScan;

  public CollectionFragment$ItemViewHolder_ViewBinding(final CollectionFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.check0 = Utils.findRequiredViewAsType(source, R.id.check_0, "field 'check0'", CheckBox.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_del, "method 'onViewClicked'");
    viewBtnDel = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted re-enable has run,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_buy, "method 'onViewClicked'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_btn_scan, "method 'onViewClicked'");
    viewBtnScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the check and the clearing of this.target happen before any field
    // is touched.
    CollectionFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.check0 = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvPrice = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the old holder.
    viewBtnDel.setOnClickListener(null);
    viewBtnDel = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnScan.setOnClickListener(null);
    viewBtnScan = null;
  }
}
