package com.jalvera.eyg.module.regular;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class RegularFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private RegularFragment.ItemViewHolder target;

  private View viewIvAdd;

  public RegularFragment$ItemViewHolder_ViewBinding(final RegularFragment.ItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivImg = ViewFinder.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = ViewFinder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvModel = ViewFinder.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    viewIvAdd = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }
}
