package com.jalvera.eyg.module.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View viewIvBtnClose;

  private View viewTvBtnNext;

  private View viewTvAddress;

  private View viewTvToLogin;

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = ViewFinder.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", EditText.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvUnit = ViewFinder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = ViewFinder.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistrict = ViewFinder.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
    viewTvBtnNext = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    viewTvToLogin = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    viewIvBtnClose = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
