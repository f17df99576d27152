/*
 * Account log row with a creation time, order number, remark, integer type and amount, all exposed
 * as plain getters and setters. createTime is kept as a String, so ordering or date arithmetic
 * needs parsing first. numericalValue is a double.
 */
package com.jalvera.eyg.bean.common;

// account log entry (same fields as Means.LogItem); type: 1 recharge, 2 spend, 3 refund
public class NewMeans {

    private String createTime;
    private String orderNumber;
    private String remark;
    private int type;
    private double numericalValue;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getNumericalValue() {
        return numericalValue;
    }

    public void setNumericalValue(double numericalValue) {
        this.numericalValue = numericalValue;
    }
}
