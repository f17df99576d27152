package com.talvatia.pay.pay.payimpl.icbc;

import com.talvatia.pay.pay.BaseFUPay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) ICBC bank app channel. */
public class IcbcBank extends BaseFUPay {

    @Override
    public String bankCode() {
        return "ICBC";
    }
}
