package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ClickListener;
import binding.ViewFinder;

public class BuyLadderGoodsDialog_ViewBinding implements Unbinder {
    private BuyLadderGoodsDialog target;
    private View viewIvBtnClose;
    private View viewIvBtnCut;
    private View viewIvBtnAdd;
    private View viewTvBtn;

    public BuyLadderGoodsDialog_ViewBinding(BuyLadderGoodsDialog target, View source) {
        this.target = target;
        target.ivImg = ViewFinder.findViewAsType(source, R.Id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = ViewFinder.findViewAsType(source, R.Id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = ViewFinder.findViewAsType(source, R.Id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = ViewFinder.findViewAsType(source, R.Id.tv_model, "field 'tvModel'", TextView.class);
        target.tvPrice0 = ViewFinder.findViewAsType(source, R.Id.tv_price_0, "field 'tvPrice0'", TextView.class);
        target.llLadderPrice = ViewFinder.findViewAsType(source, R.Id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.etIn = ViewFinder.findViewAsType(source, R.Id.et_in, "", EditText.class);

        viewIvBtnClose = ViewFinder.findView(source, R.Id.iv_btn_close, "method 'onViewClicked'");
        viewIvBtnClose.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewIvBtnCut = ViewFinder.findView(source, R.Id.iv_btn_cut, "method 'onViewClicked'");
        viewIvBtnCut.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewIvBtnAdd = ViewFinder.findView(source, R.Id.iv_btn_add, "method 'onViewClicked'");
        viewIvBtnAdd.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        viewTvBtn = ViewFinder.findView(source, R.Id.tv_btn, "method 'onViewClicked'");
        viewTvBtn.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

}
