package com.talvatia.pay.pay.payimpl;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) QuickPay channel. */
public class QuickPay extends BaseFUPay {

    @Override
    public String bankCode() {
        return "QUICK";
    }
}
