/*
 * Connects a PromotionOldActivity to its inflated layout. The constructor finds each required view
 * by id, stores it in the activity's fields, and wires three buttons (back, more and hunt) to the
 * activity's onViewClicked handler. unbind undoes this once: it nulls the fields and removes the
 * listeners, so the activity stops holding the views. The three button views are kept in this
 * object only so that unbind can detach their listeners.
 */
package com.jalvera.eyg.module.columncx;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

public class PromotionOldActivity_ViewBinding implements Unbinder {
  private PromotionOldActivity target;

  private View backButton;

  private View moreButton;

  private View huntButton;

  public PromotionOldActivity_ViewBinding(final PromotionOldActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with this id or the view has a different type. The
    // quoted string names the field in that error.
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb4'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.llAdv = Utils.findRequiredViewAsType(source, R.id.cl_adv, "", ConstraintLayout.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backButton = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a quick double tap calls the handler once. All three buttons pass the clicked view v to
    // the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
    moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
    huntButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionOldActivity target = this.target;
    // target is cleared right after this check, so a second unbind call throws here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clTitle = null;
    target.tvTitleCenter = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.radioGroup = null;
    target.horizontalScrollView = null;
    target.llAdv = null;
    target.vLoad = null;

    // The listeners are removed before the references are dropped. Otherwise the views would still
    // point back to the activity through the anonymous listener classes.
    backButton.setOnClickListener(null);
    backButton = null;
    moreButton.setOnClickListener(null);
    moreButton = null;
    huntButton.setOnClickListener(null);
    huntButton = null;
  }
}
