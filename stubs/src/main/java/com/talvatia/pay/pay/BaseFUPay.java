package com.talvatia.pay.pay;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) payment channel: the code it is requested under. */
public abstract class BaseFUPay {

    public abstract String bankCode();
}
