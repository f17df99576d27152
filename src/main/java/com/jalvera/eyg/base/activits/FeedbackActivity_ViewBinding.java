/*
 * Binds FeedbackActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in source, assigns it to the matching field, and routes clicks on four views to
 * onViewClicked through debouncing listeners. It keeps those four clickable views so that unbind
 * can detach their listeners and clear every reference.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means unbind has already run.
   */
  private FeedbackActivity target;

  private View viewIvBtnMore;

  private View viewLlBtnType;

  private View viewIvBtnBack;

  private View viewTvBtnSubmit;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_btn_type, "field 'llBtnType' and method 'onViewClicked'");
    target.llBtnType = Utils.castView(view, R.id.ll_btn_type, "field 'llBtnType'", LinearLayout.class);
    viewLlBtnType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only assigned to fields and get no listener.
    target.tvBtnText = Utils.findRequiredViewAsType(source, R.id.tv_btn_text, "field 'tvBtnText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvAddImg'", RecyclerView.class);
    // Back and submit have no field in the activity, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
    viewTvBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws instead of acting on fields that were already cleared.
    if (target == null) throw new  IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBtnMore = null;
    target.llBtnType = null;
    target.tvBtnText = null;
    target.etPhone = null;
    target.etContent = null;
    target.rvAddImg = null;

    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewLlBtnType.setOnClickListener(null);
    viewLlBtnType = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
    viewTvBtnSubmit.setOnClickListener(null);
    viewTvBtnSubmit = null;
  }
}
