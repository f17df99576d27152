package com.jalvera.eyg.module.means;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.jalvera.eyg.R;

import y0.b_2;
import y0.c_2;

public class MeansActivity_ViewBinding implements Unbinder {
  private MeansActivity target;

  private View viewMore;

  private View viewBack;

  public MeansActivity_ViewBinding(final MeansActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = c_2.c(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    View view = c_2.b(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = c_2.a(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.means_tab = c_2.c(source, R.id.means_tab, "field 'means_tab'", TabLayout.class);
    view = c_2.b(source, R.id.iv_btn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

}
