/*
 * Binds ChangeAccountActivity's nine view fields from the inflated layout and routes the back
 * button's clicks to `onViewClicked`. `unbind` nulls those fields and detaches the listener, and
 * may be called only once. A missing id or a wrong view type fails in the constructor.
 */
package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.views.FillListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
    private ChangeAccountActivity target;

    private View viewIvBtnBack;

    public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // The view under tv_btn_change is looked up as a LinearLayout, so the layout must declare
        // it as one even though the field name suggests a TextView.
        target.tvBtnChange = Utils.findRequiredViewAsType(source, R.id.tv_btn_change, "field 'tvBtnChange'", LinearLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_nohint, "field 'tvHint'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.unitOther = Utils.findRequiredViewAsType(source, R.id.unit_other, "field 'unitOther'", LinearLayout.class);
        target.lvAccount = Utils.findRequiredViewAsType(source, R.id.list_account, "field 'lvAccount'", FillListView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
        // The back button is bound for clicks only and has no field on the activity. The local
        // reference exists so `unbind` can remove its debounced listener.
        View view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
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
        ChangeAccountActivity target = this.target;
        // A second `unbind` throws. The target is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvBtnChange = null;
        target.tvHint = null;
        target.tvPhone = null;
        target.unitOther = null;
        target.lvAccount = null;
        target.loadingView = null;

        // Detaching the listener drops the anonymous class that points back to the activity.
        viewIvBtnBack.setOnClickListener(null);
        viewIvBtnBack = null;
    }
}
