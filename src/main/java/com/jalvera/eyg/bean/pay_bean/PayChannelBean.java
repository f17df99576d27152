package com.jalvera.eyg.bean.pay_bean;

/*
* "wxpay": "1",
 * "fy_pay":"1",
 * "alipay":"1"
* */
//返回支付渠道
public class PayChannelBean {
    /**
     * Each channel flag follows the same rule as alipay, 0 off and 1 on.
     */
    public int wxpay;
    public int alipay;//0不开启,1开启
    public int fy_pay;
}
