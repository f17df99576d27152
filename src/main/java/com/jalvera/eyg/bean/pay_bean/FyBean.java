/*
 * Plain holder of payment order fields: merchant number, order id and dates, callback URL, goods
 * details, token and an int amount.
 */
package com.jalvera.eyg.bean.pay_bean;

public class FyBean {
    public String mchntCd;//商户号
    public String orderId;//订单id
    public String backNotifyUrl;//异步回调地址
    public String goodsDetail;//商品描述
    public String orderTmStart;//订单开始时间
    public String orderTmEnd;//订单结束时间
    public String orderDate;
    public String goodsName;//: "零售价测试-JZ5-24",
    public String order_token;
    public int orderAmt;//: 1
}
