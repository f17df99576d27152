package com.talvatia.pay.sdk;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) payment channels that XPayActivity uses. */
public enum FUPayType {
    WX_MINI_PROGRAM, ALIPAYJL, HSSE, TALVATIA, APPLET;

    /** The order_pay_type the channel is queried under. */
    public final String code = name();
}
