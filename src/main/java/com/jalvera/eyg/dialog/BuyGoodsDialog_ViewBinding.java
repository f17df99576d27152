/*
 * Binding class for BuyGoodsDialog. Its constructor looks up the optional image view by id in the
 * given root and then throws, and unbind only throws IllegalStateException.
 */
package com.jalvera.eyg.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jalvera.eyg.R;

import butterknife.internal.Utils;

public class BuyGoodsDialog_ViewBinding implements Unbinder {

    public BuyGoodsDialog_ViewBinding(BuyGoodsDialog target, View view) {
        ImageView ivImg = Utils.findOptionalViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
