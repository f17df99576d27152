package com.jalvera.eyg.module.qr;

import java.io.Serializable;

/** Scanner options: whether one-dimensional barcodes are decoded besides QR and Data Matrix codes. */
public class ZxingConfig implements Serializable {

    private boolean decodeBarCode = true;

    public boolean isDecodeBarCode() {
        return decodeBarCode;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        this.decodeBarCode = decodeBarCode;
    }
}
