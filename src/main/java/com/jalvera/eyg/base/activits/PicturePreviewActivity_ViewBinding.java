/*
 * Binds PicturePreviewActivity's title text and PhotoView fields and attaches debounced listeners
 * to the back and title-right views, both calling onViewClicked. unbind clears the fields,
 * detaches both listeners and may be called only once.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View viewBack;
  private View viewTitleRight;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the expected type;
   * the quoted description names the field or method in that error.
   */
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PicturePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.photoView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
