package com.talvatia.pay.pay.payimpl.abc;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) ABC bank app channel. */
public class AbcBank extends BaseFUPay {

    @Override
    public String bankCode() {
        return "ABC";
    }
}
