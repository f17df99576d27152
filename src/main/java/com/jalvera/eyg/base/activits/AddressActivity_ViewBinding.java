package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.xui.load.LoadView;
import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View viewBtnMore;

  private View viewBtnBack;

  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field \'tvTitleCenter\'", TextView.class);
    view = ViewFinder.findView(source, R.id.iv_btn_more, "field \'ivBtnMore\' and method \'onViewClicked\'");
    target.ivBtnMore = ViewFinder.castView(view, R.id.iv_btn_more, "field \'ivBtnMore\'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadingView = ViewFinder.findViewAsType(source, R.id.v_laod, "field \'loadingView\'", LoadView.class);
    target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
    target.tvPhone = ViewFinder.findViewAsType(source, R.id.tv_phone, "field \'tvPhone\'", TextView.class);
    target.tvAddress = ViewFinder.findViewAsType(source, R.id.tv_address, "field \'tvAddress\'", TextView.class);
    view = ViewFinder.findView(source, R.id.iv_btn_back, "method \'onViewClicked\'");
    viewBtnBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
