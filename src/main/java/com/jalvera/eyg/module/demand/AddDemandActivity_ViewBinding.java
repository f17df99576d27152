/*
 * Connects AddDemandActivity to its layout by looking up each annotated view by id and assigning
 * it to the activity's field. It also routes clicks on the back button, the date field and the
 * submit button to onViewClicked. unbind reverses this, clearing the fields and click listeners.
 */
package com.jalvera.eyg.module.demand;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvera.eyg.R;

public class AddDemandActivity_ViewBinding implements Unbinder {
    private AddDemandActivity target;

    private View ivBackView;
    private View tvTimeView;
    private View tvSubmitView;

    /**
     * findRequiredViewAsType and findRequiredView throw if the id is missing or the view has the
     * wrong type, and the quoted text names the field in that error.
     */
    public AddDemandActivity_ViewBinding(AddDemandActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils
                .findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etModel = Utils.findRequiredViewAsType(source, R.id.et_model, "field 'etModel'", EditText.class);

        View view2;
        // tv_time is both a field and a click target, so it is fetched once, cast into tvTime and
        // kept in tvTimeView for unbinding.
        view2 = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view2, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view2;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit reaches
        // onViewClicked once.
        tvTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
        target.rvAddImg = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'rvAddImg'", RecyclerView.class);

        View view4;
        // Back and submit only need click handling, so they are kept here for unbind and never
        // stored on the activity.
        view4 = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBackView = view4;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View view5;
        view5 = Utils.findRequiredView(source, R.id.tv_btn_submit, "method 'onViewClicked'");
        tvSubmitView = view5;
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    /**
     * Calling it twice throws. Clearing the listeners breaks the view-to-listener-to-activity
     * chain, and nulling target prevents reuse.
     */
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitleCenter = null;
        target.etName = null;
        target.etCompany = null;
        target.etModel = null;
        target.tvTime = null;
        target.etNum = null;
        target.etPrice = null;
        target.etMark = null;
        target.rvAddImg = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;

        target = null;
    }
}
