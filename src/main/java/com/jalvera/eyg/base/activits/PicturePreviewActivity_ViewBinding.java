package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View viewBack;
  private View viewTitleRight;

  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.photoView = ViewFinder.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
