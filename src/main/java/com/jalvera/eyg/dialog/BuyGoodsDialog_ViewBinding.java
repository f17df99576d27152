package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import binding.ViewFinder;

public class BuyGoodsDialog_ViewBinding implements Unbinder {

    public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target, View view) {
        ImageView ivImg = ViewFinder.findViewAsType(view, R.Id.iv_img, "field 'ivImg'", ImageView.class);
        throw null;
    }
}
