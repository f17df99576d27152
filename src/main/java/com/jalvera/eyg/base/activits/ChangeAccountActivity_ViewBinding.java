package com.jalvera.eyg.base.activits;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.views.FillListView;

import binding.ClickListener;
import binding.ViewFinder;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
    private ChangeAccountActivity target;

    private View viewIvBtnBack;

    public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = ViewFinder.findViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.tvName = ViewFinder.findViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = ViewFinder.findViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvBtnChange = ViewFinder.findViewAsType(source, R.id.tv_btn_change, "field 'tvBtnChange'", LinearLayout.class);
        target.tvHint = ViewFinder.findViewAsType(source, R.id.tv_nohint, "field 'tvHint'", TextView.class);
        target.tvPhone = ViewFinder.findViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.unitOther = ViewFinder.findViewAsType(source, R.id.unit_other, "field 'unitOther'", LinearLayout.class);
        target.lvAccount = ViewFinder.findViewAsType(source, R.id.list_account, "field 'lvAccount'", FillListView.class);
        target.loadingView = ViewFinder.findViewAsType(source, R.id.v_load, "field 'loadingView'", DefaultLoadView.class);
        View view = ViewFinder.findView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewIvBtnBack = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }
}
