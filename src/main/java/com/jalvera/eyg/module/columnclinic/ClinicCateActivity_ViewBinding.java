/*
 * Binds ClinicCateActivity to its views. Six fields are bound, and the more and back buttons get
 * debouncing listeners that forward to onViewClicked. The more button is looked up once and serves
 * as both a field and a click source. unbind clears the target, nulls all six fields and detaches
 * both listeners; calling it twice throws.
 */
package com.jalvera.eyg.module.columnclinic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

public class ClinicCateActivity_ViewBinding implements Unbinder {
  private ClinicCateActivity target;

  private View view1;

  private View view2;

  public ClinicCateActivity_ViewBinding(final ClinicCateActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    // Casts the more-button view already found to ImageView for the field, and keeps the same view
    // as view1 for its click listener.
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.scrollviewH = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'scrollviewH'", HorizontalScrollView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvContent'", RecyclerView.class);
    view2 = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClinicCateActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call fails instead of touching the
    // nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.radioGroup = null;
    target.scrollviewH = null;
    target.vLoad = null;
    target.rvContent = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
