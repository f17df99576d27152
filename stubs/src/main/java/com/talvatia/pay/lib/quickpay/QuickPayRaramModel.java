package com.talvatia.pay.lib.quickpay;

import com.talvatia.pay.sdk.FUPayParamModel;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) quick-pay form: the order and the card holder's entries. */
public class QuickPayRaramModel {

    public FUPayParamModel fuPayParamModel;
    public String cardNo;
    public String mobile;
    public String name;
    public String idNo;
    public String verCd;
}
