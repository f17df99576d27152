/*
 * Connects SettingActivity's annotated fields and handlers to the inflated layout. The constructor
 * finds each required view in source, writes it into the activity's field, and attaches listeners
 * that pass taps to onViewClicked and long presses on the version row to onViewLongClicked. Each
 * clickable view is also kept in its own field so unbind can detach its listener. unbind may run
 * only once; after it, the activity's view fields are null and must not be used.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * These references exist only so unbind can remove listeners; views that get no listener, such
   * as ivBtnMore, are not kept here.
   */
  private View weixinView;
  private View phoneView;
  private View tjmView;
  private View backView;
  private View psdView;
  private View versionView;
  private View addressView;
  private View logoutView;
  private View tjmBtnView;
  private View weixinRightView;
  private View clearView;
  private View qindanView;
  private View sanfangView;
  private View xxView;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the given description in its message, when the id is missing
    // or the view has the wrong type, so the layout must contain every id used here.
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.ivBtnMore = Utils.findRequiredViewAsType(source, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, then
    // given the listener, so both uses share one instance.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    weixinView = view;
    // Debounced listeners ignore rapid repeat clicks, which keeps a quick double tap from opening
    // a screen twice or sending two logouts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'tvVersionInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTjm = Utils.findRequiredViewAsType(source, R.id.ll_tjm, "", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tjm, "field 'tvTjm' and method 'onViewClicked'");
    target.tvTjm = Utils.castView(view, R.id.tv_tjm, "", TextView.class);
    tjmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only to the click method get no activity field; this retained reference is their
    // only handle.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psd, "method 'onViewClicked'");
    psdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version row gets both a click and a long-click listener.
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onViewClicked' and method 'onViewLongClicked'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Not debounced; returning true consumes the long press so the system does not also deliver a
    // click for it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onViewLongClicked(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_tjm_btn and tv_tjm reach the same copy case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tjm_btn, "method 'onViewClicked'");
    tjmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_right, "method 'onViewClicked'");
    weixinRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three rows follow the same pattern; onViewClicked opens UserMsgListActivity,
    // CommonWebActivity and NewsActivity for them.
    view = Utils.findRequiredView(source, R.id.set_qindan_lyout, "method 'onViewClicked'");
    qindanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sanfang_lyout, "method 'onViewClicked'");
    sanfangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_xx_lyout, "method 'onViewClicked'");
    xxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared first, so a second call throws instead of running the cleanup
    // again.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each injected field so the activity drops its view references.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.tvName = null;
    target.tvStatus = null;
    target.etEmail = null;
    target.etQq = null;
    target.etContact = null;
    target.tvWeixin = null;
    target.tvVersion = null;
    target.tvVersionInfo = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llTjm = null;
    target.tvTjm = null;

    // Each anonymous listener captures the activity through the constructor parameter, so
    // listeners are removed before the view references are released.
    weixinView.setOnClickListener(null);
    weixinView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    tjmView.setOnClickListener(null);
    tjmView = null;
    backView.setOnClickListener(null);
    backView = null;
    psdView.setOnClickListener(null);
    psdView = null;
    // The version row needs both its click and its long-click listener removed.
    versionView.setOnClickListener(null);
    versionView.setOnLongClickListener(null);
    versionView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    tjmBtnView.setOnClickListener(null);
    tjmBtnView = null;
    weixinRightView.setOnClickListener(null);
    weixinRightView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    qindanView.setOnClickListener(null);
    qindanView = null;
    sanfangView.setOnClickListener(null);
    sanfangView = null;
    xxView.setOnClickListener(null);
    xxView = null;
  }
}
