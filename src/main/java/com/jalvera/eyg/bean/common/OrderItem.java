/*
 * Describes one order as a summary row: its number and id, integer flags and codes, a few amounts,
 * and three lists about its goods. The class only stores and returns values, with no checks. Each
 * list getter hands back the same reference passed to its setter, so a caller that modifies a
 * returned list changes this object's state.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class OrderItem {

    private String orderNumber;
    private int category;
    /**
     * receipt, isInvoice and comment are ints with no defined values in this class, and unset they
     * read as 0.
     */
    private int receipt;
    private int isInvoice;
    private double payableAmount;
    /**
     * The creation time is an unparsed String, so sorting by it orders text, not instants.
     */
    private String createTime;
    private double totalAmount;
    private double freightAmount;
    private int type;
    private int payment;
    private String id;
    private int paymentMethod;
    private int status;
    private int comment;
    /**
     * The three lists are set separately and nothing keeps them the same length, so index i in
     * goodsPictures need not match index i in goodsIds or downUrl. Each list is null until set, so
     * check before iterating.
     */
    private List<String> goodsPictures;
    /**
     * Elements are boxed Integers that can be null, and unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> goodsIds;
    private List<String> downUrl;

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getCategory() {
        return category;
    }

    public int getReceipt() {
        return receipt;
    }

    public int getIsInvoice() {
        return isInvoice;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public int getType() {
        return type;
    }

    public int getPayment() {
        return payment;
    }

    public String getId() {
        return id;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getStatus() {
        return status;
    }

    public int getComment() {
        return comment;
    }

    public List<String> getGoodsPictures() {
        return goodsPictures;
    }

    public List<Integer> getGoodsIds() {
        return goodsIds;
    }

    public List<String> getDownUrl() {
        return downUrl;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public void setIsInvoice(int isInvoice) {
        this.isInvoice = isInvoice;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setGoodsPictures(List<String> goodsPictures) {
        this.goodsPictures = goodsPictures;
    }

    public void setGoodsIds(List<Integer> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public void setDownUrl(List<String> downUrl) {
        this.downUrl = downUrl;
    }
}
