/*
 * Wires BuyLadderGoodsDialog to an inflated view tree. The constructor fills its seven view fields
 * by id using optional lookups, then attaches a debouncing click listener to each of the four
 * buttons, and every listener forwards to onViewClicked. unbind may run once: it drops the target
 * and clears the four listeners, while the dialog's view fields keep their references.
 */
package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A second unbind sees null and throws.
     */
    private BuyLadderGoodsDialog target;
    private View viewIvBtnClose;
    private View viewIvBtnCut;
    private View viewIvBtnAdd;
    private View viewTvBtn;

    public BuyLadderGoodsDialog_ViewBinding(BuyLadderGoodsDialog target, View source) {
        this.target = target;
        // Optional lookups leave a field null when its id is missing from the layout. The required
        // button lookups below throw instead.
        target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findOptionalViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findOptionalViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvPrice0 = Utils.findOptionalViewAsType(source, R.id.tv_price_0, "field 'tvPrice0'", TextView.class);
        target.llLadderPrice = Utils.findOptionalViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.etIn = Utils.findOptionalViewAsType(source, R.id.et_in, "", EditText.class);

        viewIvBtnClose = Utils.findRequiredView(source, R.id.iv_btn_close, "method 'onViewClicked'");
        // DebouncingOnClickListener filters rapid repeat clicks, so quick taps do not stack
        // several onViewClicked calls.
        viewIvBtnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewIvBtnCut = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        viewIvBtnCut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewIvBtnAdd = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        viewIvBtnAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewTvBtn = Utils.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
        viewTvBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against unbinding twice. The target is cleared before the listeners, so a repeat
        // call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        viewIvBtnClose.setOnClickListener(null);
        viewIvBtnCut.setOnClickListener(null);
        viewIvBtnAdd.setOnClickListener(null);
        viewTvBtn.setOnClickListener(null);
    }
}
