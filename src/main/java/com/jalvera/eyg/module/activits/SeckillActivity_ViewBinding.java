/*
 * Connects SeckillActivity's title, more button, tab RecyclerView and load view to views under a
 * given root, and routes back and more clicks into onViewClicked. The constructor keeps the two
 * clickable views so that unbind can remove their listeners. unbind also nulls every field it set
 * on the activity.
 */
package com.jalvera.eyg.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeckillActivity_ViewBinding implements Unbinder {
  private SeckillActivity target;

  private View viewIvBtnMore;

  private View viewIvBtnBack;

  public SeckillActivity_ViewBinding(final SeckillActivity target, View source) {
    this.target = target;

    View view;
    // The title is optional, so a layout without it leaves the field null instead of failing.
    target.tvTitleCenter = Utils.findOptionalViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // The more button is required, and a missing view makes the lookup throw with a message naming
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewIvBtnMore = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tab list and the load view are also optional lookups, so a layout lacking them leaves
    // these fields null here.
    target.rvItem = Utils.findOptionalViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.vLoad = Utils.findOptionalViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewIvBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SeckillActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields read as null.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.rvItem = null;
    target.vLoad = null;

    // The listeners are removed through the stored views, since the activity keeps no field for
    // the back button.
    viewIvBtnMore.setOnClickListener(null);
    viewIvBtnMore = null;
    viewIvBtnBack.setOnClickListener(null);
    viewIvBtnBack = null;
  }
}
