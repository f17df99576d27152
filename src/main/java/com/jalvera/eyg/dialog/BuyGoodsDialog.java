/*
 * Dialog type built on BaseDialog that also registers as a dismiss listener. Each of its layout,
 * data and view-binding hooks throws AbstractMethodError, and its dismiss callback does nothing.
 */
package com.jalvera.eyg.dialog;

import app.base.BaseDialog;

import android.content.DialogInterface;

/**
 * 部分商品弹框下单 dialog
 */
public class BuyGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void fillData() {
        throw new AbstractMethodError();
    }

    @Override
    protected void bindViews() {
        throw new AbstractMethodError();
    }

    /**
     * The constructor is protected and passes a null activity and theme 0 to BaseDialog.
     */
    protected BuyGoodsDialog() {
        super(null, 0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
