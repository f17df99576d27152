/*
 * Declares a RecyclerView view holder that also serves as a click listener, and its onClick body
 * is empty.
 */
package com.jalvera.eyg.module.columncx.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DiscountItemFragment$UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  protected DiscountItemFragment$UnitViewHolder() {
    super(null);
  }

  public void onClick(View v) {
  }
}
