package com.jalvera.eyg.module.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  private View viewTvBtnUp;

  private View viewTvBtnHome;

  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rgType = ViewFinder.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llContentzs = ViewFinder.findRequiredViewAsType(source, R.id.ll_content_zs, "field 'llContentzs'", LinearLayout.class);
    target.llContentyd = ViewFinder.findRequiredViewAsType(source, R.id.ll_content_yd, "field 'llContentyd'", LinearLayout.class);
    target.llContentls = ViewFinder.findRequiredViewAsType(source, R.id.ll_content_ls, "field 'llContentls'", LinearLayout.class);
    target.llContentsy = ViewFinder.findRequiredViewAsType(source, R.id.ll_content_sy, "field 'llContentsy'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_btn_up, "method 'onViewClicked'");
    viewTvBtnUp = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    viewTvBtnHome = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
