package com.talvatia.pay.pay.payimpl.cmb;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) CMB bank app channel. */
public class CmbBank extends BaseFUPay {

    @Override
    public String bankCode() {
        return "CMB";
    }
}
