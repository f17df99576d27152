/*
 * Coupon with a numeric face value and a reminder text.
 */
package com.jalvera.eyg.bean.common;

public class CouponBean {

    public double denomination;//面额
    public String reminder;//内容提示
}
