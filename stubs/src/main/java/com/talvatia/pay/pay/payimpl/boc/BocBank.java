package com.talvatia.pay.pay.payimpl.boc;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) BOC bank app channel. */
public class BocBank extends BaseFUPay {

    @Override
    public String bankCode() {
        return "BOC";
    }
}
