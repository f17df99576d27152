package com.talvatia.pay.sdk;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) payment result callback. */
public interface FUPayCallBack {

    void payResultCallBack(boolean payResult, String code, String msg);
}
