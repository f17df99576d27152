/*
 * Carries the data for placing one order as a Serializable bean: codes, ids, a group id, several
 * money figures and flags. Each setter stores its argument as is and each getter returns it,
 * except getYhSumAmount, which reads preferentialAmount instead of a field of its own. Because
 * instances travel inside PlaceData when that is serialized, changes to the fields also change
 * what can be read back.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing
 * fields or non-private methods changes that value, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class PlaceOrder implements Serializable {

    private int category;
    private int type;
    private int channel;
    private String orderNumber;
    /**
     * groupId is a plain String and is not checked against any OrderGroup, so the two are linked
     * only by equal text.
     */
    private String groupId;
    /**
     * Amounts are doubles stored as given. payableAmount and totalAmount are not derived from the
     * coupon, discount, freight or red packet amounts, so callers must keep them in step.
     */
    private double payableAmount;
    private double couponAmount;
    private double debitAmount;
    private double creditAmount;
    private double accountAmount;
    private String id;
    private String remark;
    private String createTime;
    private double freightAmount;
    /**
     * referralUserId, salesmanId and userId are ints here, unlike the String referralUserId in
     * OrderCommon. An unset id reads as 0, which cannot be told apart from a real id of 0.
     */
    private int referralUserId;
    private int salesmanId;
    private double totalAmount;
    /**
     * inspectionReport and electronicInvoice are int flags with no named values in this class, and
     * 0 is both the default and any value explicitly set to 0.
     */
    private int inspectionReport;
    private double redPacketAmount;
    private int paymentMethod;
    private double goldCoinAmount;
    private int userId;
    private double preferentialAmount;
    private double discountAmount;
    private int electronicInvoice;

    public int getCategory() {
        return category;
    }

    public int getType() {
        return type;
    }

    public int getChannel() {
        return channel;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public double getDebitAmount() {
        return debitAmount;
    }

    public double getCreditAmount() {
        return creditAmount;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public int getReferralUserId() {
        return referralUserId;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getInspectionReport() {
        return inspectionReport;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public int getUserId() {
        return userId;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setDebitAmount(double debitAmount) {
        this.debitAmount = debitAmount;
    }

    public void setCreditAmount(double creditAmount) {
        this.creditAmount = creditAmount;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setReferralUserId(int referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setInspectionReport(int inspectionReport) {
        this.inspectionReport = inspectionReport;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setElectronicInvoice(int electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }

    // Total discount; same value as the preferential amount.
    public double getYhSumAmount() {
        // No field backs this value, so it adds nothing to the serialized form and changes only
        // through setPreferentialAmount: after setPreferentialAmount(12.5) it returns 12.5.
        return preferentialAmount;
    }
}
