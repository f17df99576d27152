/*
 * Binding class for the discount unit holder. Its constructor looks up one required image view,
 * and unbind has an empty body.
 */
package com.jalvera.eyg.module.columncx.item;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class DiscountItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
  public DiscountItemFragment$UnitViewHolder_ViewBinding(DiscountItemFragment$UnitViewHolder target,
      View source) {
    // findRequiredViewAsType throws if source has no iv_img view or that view is not an ImageView.
    ImageView ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
