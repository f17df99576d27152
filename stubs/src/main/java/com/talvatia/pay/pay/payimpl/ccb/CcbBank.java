package com.talvatia.pay.pay.payimpl.ccb;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) CCB bank app channel. */
public class CcbBank extends BaseFUPay {

    @Override
    public String bankCode() {
        return "CCB";
    }
}
