/*
 * Carries the full record of a single order as a mutable bean: identifiers and contact strings,
 * integer codes, and a set of money and point figures. Every member is a plain getter or setter
 * with no checks and no derived values, so whatever a caller or deserializer stores is returned
 * unchanged. No amount is computed from another here, so any agreement between totals, discounts
 * and paid figures has to come from the code that fills the object.
 */
package com.jalvera.eyg.bean.common;

public class OrderCommon {

    /**
     * The integer codes (type, category, payment, paymentMethod, status, electronicInvoice) have
     * no named constants or range checks in this class, and an unset one reads as 0, so 0 cannot
     * be told apart from a missing value.
     */
    private int type;
    private int category;
    private String orderNumber;
    /**
     * The creation time is kept as an unparsed String, so its format depends entirely on whoever
     * sets it, and comparing two values compares text, not instants.
     */
    private String createTime;
    private String address;
    /**
     * Held as an int here, while the field of the same name in OrderPeriod is a String, so values
     * moved between the two classes need conversion.
     */
    private int payment;
    private String consignee;
    private String mobile;
    /**
     * Money figures are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     * Round before displaying or comparing totals.
     */
    private double payableAmount;
    private double couponAmount;
    private double debitAmount;
    private double creditAmount;
    /**
     * id and orderNumber are independent strings; nothing here keeps them consistent or non-null.
     */
    private String id;
    private String remark;
    private String telephone;
    private double freightAmount;
    private double combinationSaleAmount;
    private double singleReduceAmount;
    private double discountAmount;
    private double preferentialAmount;
    private double redPacketAmount;
    private int paymentMethod;
    private int status;
    private double accountAmount;
    /**
     * A String here but an int in PlaceOrder, so copying it across means parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    private String referralUserId;
    /**
     * totalAmount is stored as given and is not summed from freight, coupon, discount or the other
     * amounts, so changing one of those leaves it as it was.
     */
    private double totalAmount;
    /**
     * Point counts are ints while pointAmount and goldCoinAmount are doubles, and this class keeps
     * no rate linking a count to its amount.
     */
    private int pointNumber;
    private double goldCoinAmount;
    private double pointAmount;
    private int refundPointNumber;
    /**
     * paidAmount is independent of payableAmount and totalAmount, and no setter checks one against
     * another.
     */
    private double paidAmount;
    /**
     * Unlike the other counts in this class, goodsNumber is a double, so using it as an int needs
     * a cast or rounding, and a cast truncates, turning 2.9 into 2.
     */
    private double goodsNumber;
    private int electronicInvoice;

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public int getPayment() {
        return payment;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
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

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTelephone() {
        return telephone;
    }

    public double getFreightAmount() {
        return freightAmount;
    }

    public double getCombinationSaleAmount() {
        return combinationSaleAmount;
    }

    public double getSingleReduceAmount() {
        return singleReduceAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getPreferentialAmount() {
        return preferentialAmount;
    }

    public double getRedPacketAmount() {
        return redPacketAmount;
    }

    public int getPaymentMethod() {
        return paymentMethod;
    }

    public int getStatus() {
        return status;
    }

    public double getAccountAmount() {
        return accountAmount;
    }

    public String getReferralUserId() {
        return referralUserId;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getPointNumber() {
        return pointNumber;
    }

    public double getGoldCoinAmount() {
        return goldCoinAmount;
    }

    public double getPointAmount() {
        return pointAmount;
    }

    public int getRefundPointNumber() {
        return refundPointNumber;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public int getElectronicInvoice() {
        return electronicInvoice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setFreightAmount(double freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setCombinationSaleAmount(double combinationSaleAmount) {
        this.combinationSaleAmount = combinationSaleAmount;
    }

    public void setSingleReduceAmount(double singleReduceAmount) {
        this.singleReduceAmount = singleReduceAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPreferentialAmount(double preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public void setRedPacketAmount(double redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAccountAmount(double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public void setReferralUserId(String referralUserId) {
        this.referralUserId = referralUserId;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setPointNumber(int pointNumber) {
        this.pointNumber = pointNumber;
    }

    public void setGoldCoinAmount(double goldCoinAmount) {
        this.goldCoinAmount = goldCoinAmount;
    }

    public void setPointAmount(double pointAmount) {
        this.pointAmount = pointAmount;
    }

    public void setRefundPointNumber(int refundPointNumber) {
        this.refundPointNumber = refundPointNumber;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setElectronicInvoice(int electronicInvoice) {
        this.electronicInvoice = electronicInvoice;
    }
}
