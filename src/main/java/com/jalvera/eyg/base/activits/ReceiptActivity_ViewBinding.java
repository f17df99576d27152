package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class ReceiptActivity_ViewBinding implements Unbinder {
  private ReceiptActivity target;

  private View viewSubmit;
  private View viewBack;

  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rvAddImg = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'rvAddImg'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_btn_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = ViewFinder.castView(view, R.id.tv_btn_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    viewSubmit.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
