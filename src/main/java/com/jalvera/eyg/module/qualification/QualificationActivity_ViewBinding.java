/*
 * Binds the views of a QualificationActivity layout, found under a given source view, to the
 * activity's fields, and routes taps on seven clickable views to the activity's one onViewClicked
 * method. The constructor does every lookup once. It keeps the seven clickable views in its own
 * fields so that unbind can detach their listeners later. unbind clears the activity's fields,
 * removes those listeners and drops every reference. It can succeed only once, because a second
 * call throws IllegalStateException.
 */
package com.jalvera.eyg.module.qualification;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lornelio.xbase.view.WrapRecyclerView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QualificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private QualificationActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; back and more have no
   * matching field on the activity.
   */
  private View submitView;

  private View okView;

  private View sureView;

  private View sureEditView;

  private View editView;

  private View backView;

  private View moreView;

  public QualificationActivity_ViewBinding(final QualificationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the found view is cast into the activity field, saved in a
    // local field and given its listener.
    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.clStatus = Utils.findRequiredViewAsType(source, R.id.cl_status, "field 'clStatus'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'tvStatusInfo'", TextView.class);
    target.rgApply = Utils.findRequiredViewAsType(source, R.id.rg_apply, "field 'rgApply'", RadioGroup.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", WrapRecyclerView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", WrapRecyclerView.class);
    target.rbApply1 = Utils.findRequiredViewAsType(source, R.id.rb_apply_1, "field 'rbApply1'", RadioButton.class);
    target.rbApply2 = Utils.findRequiredViewAsType(source, R.id.rb_apply_2, "field 'rbApply2'", RadioButton.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'onViewClicked'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    submitView = view;
    // Every button shares one debouncing listener type, so quick repeated taps are not all
    // delivered; the activity tells buttons apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit' and method 'onViewClicked'");
    target.tvBtnSureEdit = Utils.castView(view, R.id.tv_btn_sure_edit, "field 'tvBtnSureEdit'", TextView.class);
    sureEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_sure, "field 'tvBtnSure' and method 'onViewClicked'");
    target.tvBtnSure = Utils.castView(view, R.id.tv_btn_sure, "field 'tvBtnSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_ok, "field 'tvBtnOk' and method 'onViewClicked'");
    target.tvBtnOk = Utils.castView(view, R.id.tv_btn_ok, "field 'tvBtnOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_edit, "field 'tvBtnEdit' and method 'onViewClicked'");
    target.tvBtnEdit = Utils.castView(view, R.id.tv_btn_edit, "field 'tvBtnEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and more bind only the click handler, so they are looked up without being cast or
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local first because the field is cleared before the activity's views are
    // reset.
    QualificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this before anything else makes any later unbind hit the exception above instead of
    // touching already-cleared views.
    this.target = null;

    target.tvTitleCenter = null;
    target.clStatus = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvStatusInfo = null;
    target.rgApply = null;
    target.rgType = null;
    target.rvUser = null;
    target.rvItem = null;
    target.rbApply1 = null;
    target.rbApply2 = null;
    target.tvBtnSubmit = null;
    target.tvBtnSureEdit = null;
    target.tvBtnSure = null;
    target.tvBtnOk = null;
    target.tvBtnEdit = null;

    // The anonymous listeners hold the activity, so detaching them stops the views from keeping it
    // reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    sureEditView.setOnClickListener(null);
    sureEditView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    okView.setOnClickListener(null);
    okView = null;
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
