/*
 * Order record for a recharge or coupon-package purchase, holding the order number, name, creation
 * time as text and the price charged. It also holds two integer codes, status and payment, whose
 * values are given no meaning here. Every field is a plain property with a getter and setter.
 */
package com.jalvera.eyg.bean.common;

// recharge / coupon-package order
public class OrderRecharge {

    private String orderNumber;
    private String name;
    private String createTime;
    private double sellingPrice;
    private int status;
    private int payment;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }
}
