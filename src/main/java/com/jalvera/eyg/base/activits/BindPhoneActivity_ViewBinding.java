/*
 * Wires BindPhoneActivity's annotated fields and click handlers to the views of an already
 * inflated layout, and later undoes that wiring. The constructor looks up each view by id in
 * `source` and assigns it to the matching field on the activity. For the six clickable views it
 * attaches a listener that forwards to `onViewClicked`. It keeps its own reference to each of
 * those six views so that `unbind` can detach the listeners. `unbind` is valid once per binding:
 * it nulls the activity's fields, then removes every listener.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Held so that `unbind` can reach the activity's fields; it is set to null by the first
     * `unbind`, and that null is how a second call is detected.
     */
    private BindPhoneActivity target;

    /**
     * One field per clickable view, covering all six, so `unbind` can remove each listener. The
     * back button, tv_btn_1 and tv_btn_2 are kept only here because the activity has no field for
     * them.
     */
    private View viewIvBtnMore;
    private View viewTvBtnCode1;
    private View viewTvBtnCode2;
    private View viewIvBtnBack;
    private View viewTvBtn1;
    private View viewTvBtn2;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // The lookup fails at bind time if the id is absent from the layout or the view is not a
        // TextView, so the layout and the activity's field types must stay in step.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // The view is found once and then cast, so the same instance becomes the activity's field,
        // is stored for `unbind`, and receives the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewIvBtnMore = view;
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap does not run `onViewClicked` twice. Every listener in this class forwards to
        // that same method, which must tell the buttons apart by `view.getId()`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_phone_info, "field 'tvPhoneInfo'", TextView.class);
        target.etCode1 = Utils.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_code_1, "field 'tvBtnCode1' and method 'onViewClicked'");
        target.tvBtnCode1 = Utils.castView(view, R.id.tv_btn_code_1, "field 'tvBtnCode1'", TextView.class);
        viewTvBtnCode1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBtnTime1 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_1, "field 'tvBtnTime1'", TextView.class);
        target.llUnit1 = Utils.findRequiredViewAsType(source, R.id.ll_unit_1, "field 'llUnit1'", LinearLayout.class);
        target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
        target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_code_2, "field 'tvBtnCode2' and method 'onViewClicked'");
        target.tvBtnCode2 = Utils.castView(view, R.id.tv_btn_code_2, "field 'tvBtnCode2'", TextView.class);
        viewTvBtnCode2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvBtnTime2 = Utils.findRequiredViewAsType(source, R.id.tv_btn_time_2, "field 'tvBtnTime2'", TextView.class);
        target.llUnit2 = Utils.findRequiredViewAsType(source, R.id.ll_unit_2, "field 'llUnit2'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
        // From here on the views are bound for clicks only. No field is assigned on the activity,
        // and only the local reference lets `unbind` clear the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btn_1, "method 'onViewClicked'");
        viewTvBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_btn_2, "method 'onViewClicked'");
        viewTvBtn2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // Calling `unbind` a second time throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the activity's fields are cleared, so even if a
        // later step throws, this binding no longer holds the activity.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.tvPhoneInfo = null;
        target.etCode1 = null;
        target.tvBtnCode1 = null;
        target.tvBtnTime1 = null;
        target.llUnit1 = null;
        target.etPhone2 = null;
        target.etCode2 = null;
        target.tvBtnCode2 = null;
        target.tvBtnTime2 = null;
        target.llUnit2 = null;
        target.loadingView = null;

        // Removing each listener drops the anonymous classes that point back to the activity. Each
        // stored view is then nulled so the binding releases the view tree as well.
        viewIvBtnMore.setOnClickListener(null);
        viewIvBtnMore = null;
        viewTvBtnCode1.setOnClickListener(null);
        viewTvBtnCode1 = null;
        viewTvBtnCode2.setOnClickListener(null);
        viewTvBtnCode2 = null;
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
        viewTvBtn1.setOnClickListener(null);
        viewTvBtn1 = null;
        viewTvBtn2.setOnClickListener(null);
        viewTvBtn2 = null;
    }
}
