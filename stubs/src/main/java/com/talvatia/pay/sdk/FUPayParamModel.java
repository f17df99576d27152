package com.talvatia.pay.sdk;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) order parameters, with the fields XPayActivity fills. */
public class FUPayParamModel {
    public String mchntCd;
    public String orderId;
    public int orderAmt;
    public String orderDate;
    public String backNotifyUrl;
    public String goodsName;
    public String goodsDetail;
    public String orderTmStart;
    public String orderTmEnd;
    public String order_token;
    public boolean isHideQueryDialog;
    public String pageNotifyUrl;
    public String feeType;
    public String app_id;
    public String subMchntCd;
    public String userId;
    public String appScheme;
}
