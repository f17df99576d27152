/*
 * Looks up each view of a demand list row by id when a holder is created and assigns it to the
 * holder's fields, then sets them all back to null in unbind. The constructor runs once per
 * holder, and unbind may be called only once after that.
 */
package com.jalvera.eyg.module.demand.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.Utils;

public class DemandFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private DemandFragment.ItemViewHolder target;

  /**
   * Each lookup uses a required-view helper, so an id missing from the row layout fails here and
   * names the field, rather than leaving that field null.
   */
  public DemandFragment$ItemViewHolder_ViewBinding(DemandFragment.ItemViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a second unbind call hit the IllegalStateException
    // above.
    DemandFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCompany = null;
    target.tvModel = null;
    target.tvNum = null;
    target.tvTime = null;
    target.vLine = null;
    target.tvReply = null;
    target.tvPrice = null;
  }
}
