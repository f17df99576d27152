/*
 * Order result holding order id, number and amounts, all kept as strings.
 */
package com.jalvera.eyg.bean.zone_bean;

public class ZpOkBean {
    public String payable_amount;
    public String account_amount;
    public String order_id;
    public String order_number;
    public String total_amount;
}
