/*
 * Holds one order's creation time, number, payment label, payable amount and order id as plain
 * fields, with no validation or derived values.
 */
package com.jalvera.eyg.bean.common;

public class OrderPeriod {

    private String createTime;
    private String orderNumber;
    /**
     * payment is a String here, whereas OrderItem and OrderCommon hold it as an int, so mapping
     * between them needs conversion.
     */
    private String payment;
    private double payableAmount;
    /**
     * orderId is separate from orderNumber, and nothing links or checks the two.
     */
    private String orderId;

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayment() {
        return payment;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
