/*
 * Connects the order management screen's title, more icon, tab bar, search field, search button
 * and filter label to an OrderMangerActivity. It routes clicks on the more icon, search button and
 * back icon to the activity's onViewClicked, the same three ids its @OnClick lists. The three
 * click views are kept here so unbind, which may run only once, can detach their listeners after
 * clearing the activity's fields.
 */
package com.jalvera.eyg.module.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;

public class OrderMangerActivity_ViewBinding implements Unbinder {
  private OrderMangerActivity target;

  private View viewBtnMore;

  private View viewTxtOk;

  private View viewBtnBack;

  public OrderMangerActivity_ViewBinding(final OrderMangerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // A missing or wrongly typed view makes the lookup throw IllegalStateException, naming the
    // field from the quoted text.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_list_tab = Utils.findRequiredViewAsType(source, R.id.order_list_tab, "field 'order_list_tab'", TabLayout.class);
    target.order_txt_edt = Utils.findRequiredViewAsType(source, R.id.order_txt_edt, "field 'order_txt_edt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_txt_ok, "field 'order_txt_ok' and method 'onViewClicked'");
    target.order_txt_ok = Utils.castView(view, R.id.order_txt_ok, "field 'order_txt_ok'", TextView.class);
    viewTxtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.order_zq = Utils.findRequiredViewAsType(source, R.id.order_zq, "field 'order_zq'", TextView.class);
    // Back is a click target only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderMangerActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.order_list_tab = null;
    target.order_txt_edt = null;
    target.order_txt_ok = null;
    target.order_zq = null;

    // Removing the listeners drops their hold on the activity from views that may outlive it.
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewTxtOk.setOnClickListener(null);
    viewTxtOk = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
