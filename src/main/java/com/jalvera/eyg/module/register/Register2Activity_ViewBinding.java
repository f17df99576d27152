/*
 * Wires the second registration screen's views into a Register2Activity and routes its clicks back
 * to it. The constructor looks up each required view in the source hierarchy and stores the input
 * fields on the activity. It attaches debounced listeners to four clickable views, each calling
 * the activity's onViewClicked with the tapped view. Those four views are also kept here so that
 * unbind can detach their listeners later, after clearing the activity's fields.
 */
package com.jalvera.eyg.module.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View viewIvBtnClose;

  private View viewTvBtnNext;

  private View viewTvAddress;

  private View viewTvToLogin;

  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", EditText.class);
    // The address view is both a stored field and a click target, so it is found once as a plain
    // View and then cast, letting the same reference receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // The debounced listener ignores a tap that comes in quick succession after another, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_next, "method 'onViewClicked'");
    viewTvBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onViewClicked'");
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
    viewIvBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Register2Activity target = this.target;
    // A second unbind fails fast here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.tvName = null;
    target.tvUnit = null;
    target.tvAddress = null;
    target.tvDistrict = null;

    // Listeners are removed from the held views, not just dropped, so the views stop referencing
    // the activity through the anonymous listeners.
    viewIvBtnClose.setOnClickListener(null);
    viewIvBtnClose = null;
    viewTvBtnNext.setOnClickListener(null);
    viewTvBtnNext = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
  }
}
