package com.talvatia.pay.sdk;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) environment switch. */
public enum EnvType {
    TEST, DEV, UAT, PRO
}
