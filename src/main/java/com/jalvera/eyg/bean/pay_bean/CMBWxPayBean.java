/*
 * Serializable set of merchant and order fields for a payment request, including encrypted trade
 * info, order ids and a transaction time kept as a string.
 */
package com.jalvera.eyg.bean.pay_bean;

import java.io.Serializable;

public class CMBWxPayBean implements Serializable {
    public String merId;
    public String orderId;//: "PAY20200907019383",
    public String tradeType;//: "WX",
    public String cmbMiniAppId;
    public String encryptedTradeInfo;
    public String encryptedCmbOrderId;
    public String cmbOrderId;
    public String txnTime;//: "1588320178384",
}
