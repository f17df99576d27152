/*
 * Binds the third registration screen's title, name, radio group and four list containers onto a
 * Register3Activity. Taps on the up and home buttons go to its onViewClicked with the tapped view.
 * Only the two buttons are held here, because unbind must detach their listeners; the other views
 * are only cleared from the activity's fields.
 */
package com.jalvera.eyg.module.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  private View viewTvBtnUp;

  private View viewTvBtnHome;

  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llContentzs = Utils.findRequiredViewAsType(source, R.id.ll_content_zs, "field 'llContentzs'", LinearLayout.class);
    target.llContentyd = Utils.findRequiredViewAsType(source, R.id.ll_content_yd, "field 'llContentyd'", LinearLayout.class);
    target.llContentls = Utils.findRequiredViewAsType(source, R.id.ll_content_ls, "field 'llContentls'", LinearLayout.class);
    target.llContentsy = Utils.findRequiredViewAsType(source, R.id.ll_content_sy, "field 'llContentsy'", LinearLayout.class);
    // The buttons are not fields on the activity, since only their listener matters, so they are
    // looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_btn_up, "method 'onViewClicked'");
    viewTvBtnUp = view;
    // Both listeners call the same handler, which tells the buttons apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_home, "method 'onViewClicked'");
    viewTvBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Register3Activity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCenter = null;
    target.tvName = null;
    target.rgType = null;
    target.llContentzs = null;
    target.llContentyd = null;
    target.llContentls = null;
    target.llContentsy = null;

    viewTvBtnUp.setOnClickListener(null);
    viewTvBtnUp = null;
    viewTvBtnHome.setOnClickListener(null);
    viewTvBtnHome = null;
  }
}
