/*
 * Popup that shows an amount after a ¥ sign and a QR code drawn from payCode at 200 dp square. The
 * constructor's two values come back through initArgs in the same order, so payCode and amount are
 * set before onInitData reads them. Its close button dismisses the popup and then reports 0 to the
 * base class's listener.
 */
package com.jalvera.eyg.module.pay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.DensityUtil;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXPopup;

import log.Logger;

/**
 * 二维码支付弹窗：显示待扫的二维码和金额，关闭后交回 XPayActivity
 */
public class EwmPop extends BaseXPopup {

    private String payCode;
    private String amount;

    public EwmPop(Activity activity, String payCode, String amount) {
        super(activity, 2, payCode, amount);
    }

    @Override
    public void initArgs(Object... objects) {
        payCode = (String) objects[0];
        amount = (String) objects[1];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_ewm_pay;
    }

    @Override
    protected void onInitData() {
        ((TextView) findViewById(R.id.tv_amount)).setText("¥" + amount);
        // Bitmap side in pixels is 200 dp scaled by screen density, e.g. 600 px at density 3.
        int size = DensityUtil.dp2px(getContext(), 200);
        ((ImageView) findViewById(R.id.iv_ewm)).setImageBitmap(createQrCode(payCode, size));
        findViewById(R.id.iv_btn_close).setOnClickListener(v -> {
            dismiss();
            getListener().onViewChange(0);
        });
    }

    /**
     * Fills a size-by-size RGB_565 bitmap from the ZXing matrix, one pixel per cell, black for set
     * cells and white otherwise; null or empty content, or an encoding failure, returns the bitmap
     * with no QR pixels written.
     */
    private static Bitmap createQrCode(String content, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        if (content == null || content.isEmpty()) {
            return bitmap;
        }
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (WriterException e) {
            Logger.log(e);
        }
        return bitmap;
    }
}
