package com.talvatia.pay.lib.installpay;

import com.talvatia.pay.sdk.FUPayParamModel;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) instalment-pay form: the order, the bank, the chosen instalment plan and the card holder's entries. */
public class InstallPayRaramModel {

    public FUPayParamModel fuPayParamModel;
    public String bank_cd;
    public String cardNo;
    public String mobile;
    public String name;
    public String idNo;
    public String verCd;
    public RateListBean rateListBean;

    /** One instalment plan: its number of instalments. */
    public static class RateListBean {
        public String instal_num;
    }
}
