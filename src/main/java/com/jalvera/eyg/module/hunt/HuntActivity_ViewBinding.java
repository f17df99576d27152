/*
 * Connects HuntActivity to its layout: each annotated field is looked up in the source view and
 * cast to its declared type, and the four click targets get debouncing listeners that all call
 * onViewClicked. The click views are kept in fields so unbind can detach their listeners and clear
 * every reference. unbind can run only once.
 */
package com.jalvera.eyg.module.hunt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.view.FlexBoxLayout;
import com.jalvera.eyg.R;

public class HuntActivity_ViewBinding implements Unbinder {
  private HuntActivity target;

  private View viewBtnBack;

  private View viewBtnHunt;

  private View viewDell;

  private View viewBtnQr;

  public HuntActivity_ViewBinding(final HuntActivity target, View source) {
    this.target = target;

    View view;
    target.etIn = Utils.findRequiredViewAsType(source, R.id.et_hunt_in, "", EditText.class);
    target.fblHistory = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fblHistory'", FlexBoxLayout.class);
    target.tvHintHistory = Utils.findRequiredViewAsType(source, R.id.tv_hint_history, "field 'tvHintHistory'", TextView.class);
    target.wwvHeat = Utils.findRequiredViewAsType(source, R.id.wwv_heat, "field 'wwvHeat'", FlexBoxLayout.class);
    target.tvHintHeat = Utils.findRequiredViewAsType(source, R.id.tv_hint_heat, "field 'tvHintHeat'", TextView.class);
    target.hunt_aigo = Utils.findRequiredViewAsType(source, R.id.hunt_aigo, "field 'hunt_aigo'", ImageView.class);
    // Each of the four targets gets its own listener, but all call the same onViewClicked, which
    // dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_hunt, "method 'onViewClicked'");
    viewBtnHunt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dell, "method 'onViewClicked'");
    viewDell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_qr, "method 'onViewClicked'");
    viewBtnQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuntActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIn = null;
    target.fblHistory = null;
    target.tvHintHistory = null;
    target.wwvHeat = null;
    target.tvHintHeat = null;
    target.hunt_aigo = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer hold it.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnHunt.setOnClickListener(null);
    viewBtnHunt = null;
    viewDell.setOnClickListener(null);
    viewDell = null;
    viewBtnQr.setOnClickListener(null);
    viewBtnQr = null;
  }
}
