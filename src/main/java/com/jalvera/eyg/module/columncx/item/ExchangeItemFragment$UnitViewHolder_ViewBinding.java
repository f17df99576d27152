/*
 * Binds one row of the exchange list. The constructor fills the UnitViewHolder's view fields from
 * the row view and sends taps on the buy button to the holder's onViewClicked. unbind clears those
 * fields and the button listener, and it may be called only once.
 */
package com.jalvera.eyg.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class ExchangeItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
  private ExchangeItemFragment.UnitViewHolder target;

  /**
   * Kept only so that unbind can detach the listener set on the buy button.
   */
  private View buyButton;

  public ExchangeItemFragment$UnitViewHolder_ViewBinding(
      final ExchangeItemFragment.UnitViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws while the holder is being built, and the quoted
    // field name appears in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceHg = Utils.findRequiredViewAsType(source, R.id.tv_price_hg, "field 'tvPriceHg'", TextView.class);
    target.ivImgBgHg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg_hg, "", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_buy, "method 'onViewClicked'");
    buyButton = view;
    // Clicks are debounced. The handler takes no argument because this row wires only one
    // clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeItemFragment.UnitViewHolder target = this.target;
    // target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvTips = null;
    target.tvPrice = null;
    target.tvPriceHg = null;
    target.ivImgBgHg = null;

    buyButton.setOnClickListener(null);
    buyButton = null;
  }
}
