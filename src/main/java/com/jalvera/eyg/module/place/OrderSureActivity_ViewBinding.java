/*
 * Binds the order confirmation screen's views into the fields of an OrderSureActivity and routes
 * its taps back to that activity. The constructor looks up each required id under the given root
 * view, stores it in the matching activity field, and attaches debounced click listeners to nine
 * views. Eight of those listeners forward to onViewClicked and the submit button forwards to
 * toSubmit. unbind reverses all of it once: it clears the activity fields, detaches every
 * listener, and rejects a second call.
 */
package com.jalvera.eyg.module.place;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.module.place.view.SureJfView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings were
   * already cleared.
   */
  private OrderSureActivity target;

  /**
   * Clickable views are kept here apart from the activity fields so unbind can still reach them
   * after those fields are nulled; the back button has no activity field at all, so this is its
   * only reference.
   */
  private View btnMoreView;
  private View tvOpenView;
  private View ivInvoiceHelpView;
  private View tvInvoiceView;
  private View ivPostHelpView;
  private View tvPostView;
  private View tvPayTypeView;
  private View tvSureSubmitView;
  private View btnBackView;

  /**
   * source must be a view tree holding every id listed below; a missing id makes the lookup throw,
   * and the quoted string names the field or method in that error.
   */
  public OrderSureActivity_ViewBinding(final OrderSureActivity target, View source) {
    this.target = target;

    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    // One temporary is reused for every view that is both a field and a click target, before it is
    // copied into its own listener field.
    View view;
    // The view is looked up first and then type-checked, so one lookup serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
    target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
    btnMoreView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches the activity once.
    btnMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every view except submit shares this one handler, so onViewClicked has to tell them
        // apart by the clicked view.
        target.onViewClicked(clickedView);
      }
    });
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_open, "field 'tvBtnOpen' and method 'onViewClicked'");
    target.tvBtnOpen = Utils.castView(view, R.id.tv_btn_open, "field 'tvBtnOpen'", TextView.class);
    tvOpenView = view;
    tvOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_invoice, "field 'ivHelpInvoice' and method 'onViewClicked'");
    target.ivHelpInvoice = Utils.castView(view, R.id.iv_help_invoice, "field 'ivHelpInvoice'", ImageView.class);
    ivInvoiceHelpView = view;
    ivInvoiceHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
    target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
    tvInvoiceView = view;
    tvInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_post, "field 'ivHelpPost' and method 'onViewClicked'");
    target.ivHelpPost = Utils.castView(view, R.id.iv_help_post, "field 'ivHelpPost'", ImageView.class);
    ivPostHelpView = view;
    ivPostHelpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPostInfo = Utils.findRequiredViewAsType(source, R.id.ll_post_info, "field 'llPostInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    tvPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPostInfo = Utils.findRequiredViewAsType(source, R.id.tv_post_info, "field 'tvPostInfo'", TextView.class);
    target.llPriceContent = Utils.findRequiredViewAsType(source, R.id.ll_price_content, "field 'llPriceContent'", LinearLayout.class);
    target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType' and method 'onViewClicked'");
    target.tvPayType = Utils.castView(view, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    tvPayTypeView = view;
    tvPayTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etSalesmanCode = Utils.findRequiredViewAsType(source, R.id.et_salesman_code, "field 'etSalesmanCode'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    // Submit is the only tap sent to toSubmit, and it passes no view.
    view = Utils.findRequiredView(source, R.id.tv_sure_submit, "field 'tvSureSubmit' and method 'toSubmit'");
    target.tvSureSubmit = Utils.castView(view, R.id.tv_sure_submit, "field 'tvSureSubmit'", TextView.class);
    tvSureSubmitView = view;
    tvSureSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSubmit();
      }
    });
    target.tvPriceSum = Utils.findRequiredViewAsType(source, R.id.tv_price_sum, "field 'tvPriceSum'", TextView.class);
    target.tvPriceYh = Utils.findRequiredViewAsType(source, R.id.tv_price_yh, "field 'tvPriceYh'", TextView.class);
    target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
    target.llSalesmanCode = Utils.findRequiredViewAsType(source, R.id.ll_salesman_code, "field 'llSalesmanCode'", LinearLayout.class);
    // The points row is bound like any other field; its own listener and popup logic live inside
    // SureJfView.
    target.view_jf_sure = Utils.findRequiredViewAsType(source, R.id.view_jf_sure, "field 'view_jf_sure'", SureJfView.class);
    // The back button is bound only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
    btnBackView = view;
    btnBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then cleared before any other work, so a second unbind throws
    // instead of running against fields that are already null.
    OrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding the views after unbind; activity code that
    // touches them afterwards sees null.
    target.tvTitleCenter = null;
    target.ivBtnMore = null;
    target.ivAds = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvBtnOpen = null;
    target.ivHelpInvoice = null;
    target.tvInvoice = null;
    target.ivHelpPost = null;
    target.llPostInfo = null;
    target.tvPost = null;
    target.tvPostInfo = null;
    target.llPriceContent = null;
    target.tvPaySum = null;
    target.tvPayType = null;
    target.etRemark = null;
    target.etSalesmanCode = null;
    target.etRecommend = null;
    target.llRecommend = null;
    target.tvSureSubmit = null;
    target.tvPriceSum = null;
    target.tvPriceYh = null;
    target.vLoad = null;
    target.llSalesmanCode = null;
    target.view_jf_sure = null;

    // Each listener captures target, so it is removed here; otherwise the views would keep the
    // activity reachable through their listeners.
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    ivInvoiceHelpView.setOnClickListener(null);
    ivInvoiceHelpView = null;
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    ivPostHelpView.setOnClickListener(null);
    ivPostHelpView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    tvPayTypeView.setOnClickListener(null);
    tvPayTypeView = null;
    tvSureSubmitView.setOnClickListener(null);
    tvSureSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
