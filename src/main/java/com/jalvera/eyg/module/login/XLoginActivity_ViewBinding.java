/*
 * Looks up the login screen's views inside a source view, stores them in the activity's fields,
 * and sends clicks on seven of those views to the activity's single onViewClicked handler. The
 * constructor does all the binding in one pass, and unbind later undoes it: it clears the
 * activity's fields, detaches every click listener it attached, and drops its own references. The
 * activity reference is the state the two share; unbind depends on the constructor having stored
 * every clickable view. After a first unbind, any further call fails.
 */
package com.jalvera.eyg.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class XLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, so a later call can tell the bindings
     * are already gone.
     */
    private XLoginActivity target;

    /**
     * The seven clickable views are kept only so that unbind can remove their click listeners.
     * Their order here does not matter.
     */
    private View viewScan;
    private View viewClose;
    private View viewRegister;
    private View viewForgetPsd;
    private View viewClear;
    private View viewLogin;
    private View viewLoginWx;

    /**
     * Each lookup goes through Utils.findRequiredView, which fails at once if an id is missing
     * from source. A layout without any of these ids therefore cannot be bound at all.
     */
    public XLoginActivity_ViewBinding(final XLoginActivity target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        // The clear icon is both a bound field and a click target, so it is found once and then
        // cast. This avoids looking it up twice.
        View view = Utils.findRequiredView(source, R.id.iv_btn_clear, "field 'ivBtnClear' and method 'onViewClicked'");
        target.ivBtnClear = Utils.castView(view, R.id.iv_btn_clear, "field 'ivBtnClear'", ImageView.class);
        viewClear = view;
        // DebouncingOnClickListener drops clicks that come in quick succession before passing one
        // to doClick. A rapid double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener forwards the clicked view itself, so onViewClicked must tell the
                // buttons apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_btn_scan, "field 'ivBtnScan' and method 'onViewClicked'");
        target.ivBtnScan = Utils.castView(view2, R.id.iv_btn_scan, "field 'ivBtnScan'", ImageView.class);
        viewScan = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both divider lines are bound as plain View objects with no cast. Any view type in the
        // layout is accepted for them.
        target.ivLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'ivLine1'");
        target.ivLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'ivLine2'");
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.checkbox_mm = Utils.findRequiredViewAsType(source, R.id.checkbox_mm, "field 'checkbox_mm'", CheckBox.class);
        target.checkbox_lyout = Utils.findRequiredViewAsType(source, R.id.checkbox_lyout, "field 'checkbox_lyout'", LinearLayout.class);
        target.checkbox_mm_lyout = Utils.findRequiredViewAsType(source, R.id.checkbox_mm_lyout, "field 'checkbox_mm_lyout'", LinearLayout.class);
        target.login_fscode = Utils.findRequiredViewAsType(source, R.id.login_fscode, "field 'login_fscode'", TextView.class);
        target.simple_common_tab = Utils.findRequiredViewAsType(source, R.id.simple_common_tab, "field 'simple_common_tab'", CommonTabLayout.class);
        // The login, forgot-password, register, WeChat-login and close views are bound for clicks
        // only. No activity field receives them; only the local copies kept here can later detach
        // their listeners.
        View view6 = Utils.findRequiredView(source, R.id.tv_btn_login, "method 'onViewClicked'");
        viewLogin = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tv_btn_forgetpsd, "method 'onViewClicked'");
        viewForgetPsd = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_btn_register, "method 'onViewClicked'");
        viewRegister = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.ll_login_wx, "method 'onViewClicked'");
        viewLoginWx = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // Close is the last listener attached. Until the constructor returns, viewClose is still
        // null.
        View view7 = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        viewClose = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Must run at most once, and only after the constructor has completed.
     */
    @Override
    public void unbind() {
        XLoginActivity target = this.target;
        // A second call lands here, because the first call already nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so the object records that it is unbound even
        // while the clean-up below runs.
        this.target = null;

        target.etAccount = null;
        target.ivBtnClear = null;
        target.etPsd = null;
        target.ivBtnScan = null;
        target.ivLine1 = null;
        target.ivLine2 = null;
        target.checkbox = null;
        target.tvInfo = null;
        target.checkbox_mm = null;
        target.checkbox_lyout = null;
        target.checkbox_mm_lyout = null;
        target.login_fscode = null;
        target.simple_common_tab = null;

        // The loop calls setOnClickListener on each stored view with no null check. It relies on
        // the constructor having set all seven.
        for (View v : new View[]{viewClear, viewScan, viewLogin, viewForgetPsd, viewRegister, viewLoginWx, viewClose}) {
            v.setOnClickListener(null);
        }
        // Dropping the stored views lets this binding object stop holding on to the layout.
        viewClear = viewScan = viewLogin = viewForgetPsd = viewRegister = viewLoginWx = viewClose = null;
    }
}
