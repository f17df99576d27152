/*
 * Connects the view fields of SeckillFragment.GoodsViewHolder to the views inside one goods row,
 * and later disconnects them. ButterKnife.bind(this, itemView) in the holder's constructor leads
 * here. The constructor fills every @BindView field from the row's layout. unbind sets the same
 * eleven fields back to null and forgets the holder, so one instance unbinds at most once.
 */
package com.jalvera.eyg.module.activits.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.Utils;

public class SeckillFragment$GoodsViewHolder_ViewBinding implements Unbinder {
  private SeckillFragment.GoodsViewHolder target;

  /**
   * Each lookup fails at once when the row layout lacks the id or holds a view of another type,
   * and the error names the quoted field. A layout change therefore shows up when the row is
   * created, not later as a null.
   */
  public SeckillFragment$GoodsViewHolder_ViewBinding(SeckillFragment.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPrice0 = Utils.findRequiredViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
    target.tvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'tvBtnBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    SeckillFragment.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvModel = null;
    target.tvCompany = null;
    target.tvNum = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvRegion = null;
    target.tvPrice = null;
    target.tvPrice0 = null;
    target.tvBtnBuy = null;
  }
}
