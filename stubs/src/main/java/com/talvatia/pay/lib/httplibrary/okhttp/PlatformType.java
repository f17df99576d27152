package com.talvatia.pay.lib.httplibrary.okhttp;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) back-end platforms; ALL is the aggregated pay platform whose answers HttpManager unwraps, WEB_CMB the bank's web gateway. */
public enum PlatformType {
    ALL, WEB_CMB
}
