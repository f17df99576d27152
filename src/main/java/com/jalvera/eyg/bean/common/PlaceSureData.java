/*
 * Carries one payload built from three parts: a list of ChoiceGoods, a list of PlaceGoods and an
 * Amount breakdown of money figures. Each part is read through a getter and replaced through a
 * setter. No method computes anything: values are stored and returned exactly as given, and lists
 * and nested objects are kept by reference, so a caller that edits a returned list edits the
 * bean's own state. Both the outer class and Amount implement Serializable, so Java serialization
 * of an instance also needs the list elements and the XPoint value to be serializable, or writing
 * fails with NotSerializableException.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.goods.PlaceGoods;

import java.io.Serializable;
import java.util.List;

public class PlaceSureData implements Serializable {
    /**
     * Has no initializer, so it is null until setChoiceGoods runs; readers must handle null as
     * well as an empty list.
     */
    private List<ChoiceGoods> choiceGoods;
    /**
     * Holds PlaceGoods from the goods package; it sits beside choiceGoods as a second, independent
     * list, and nothing in this class keeps the two in step.
     */
    private List<PlaceGoods> list;
    /**
     * Null until setMoneyDetail runs, so callers reaching into getMoneyDetail() must check for
     * null first.
     */
    private Amount moneyDetail;

    public List<ChoiceGoods> getChoiceGoods() {
        return choiceGoods;
    }

    public List<PlaceGoods> getList() {
        return list;
    }

    public Amount getMoneyDetail() {
        return moneyDetail;
    }

    public void setChoiceGoods(List<ChoiceGoods> choiceGoods) {
        this.choiceGoods = choiceGoods;
    }

    public void setList(List<PlaceGoods> list) {
        this.list = list;
    }

    public void setMoneyDetail(Amount moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    /**
     * Static nested class, so it can be created without an enclosing PlaceSureData instance. Its
     * numeric fields start at 0 or 0.0 and its reference fields at null until a setter runs.
     */
    public static class Amount implements Serializable {

        private double accountAmount;
        private double combinationSaleAmount;
        private double couponAmount;
        private double couponEnabledAmount;
        private double creditAmount;
        private double debitAmount;
        private double discountAmount;
        private double freightAmount;
        private double goldCoinAmount;
        /**
         * Declared double although it holds a count, so a whole number such as 3 comes back as 3.0
         * and needs a cast before use as an index or size.
         */
        private double goodsCountNumber;
        /**
         * Free text, null until set; together with spendableCredit it is one of only two String
         * fields in Amount.
         */
        private String msg;
        private double payAmount;
        private int paymentMethod;
        /**
         * XPoint value kept by reference; null until setPoint runs.
         */
        private XPoint point;
        private double preferentialAmount;
        private double qualityGoodsAmount;
        private double redPacketAmount;
        private double singleReduceAmount;
        private double spendableAccount;
        /**
         * Unlike the sibling spendableDebit, spendableGoldCoin and spendableRedPacket ints, this
         * one is a String, so any numeric test on it requires parsing first.
         */
        private String spendableCredit;
        private int spendableDebit;
        private int spendableGoldCoin;
        private int spendableRedPacket;
        private double totalAmount;
        /**
         * The wildcard element type promises nothing about the entries, so readers must check or
         * cast each one before use.
         */
        private List<?> couponList;
        /**
         * Kept apart from the single paymentMethod int; the class does not require paymentMethod
         * to appear in this list.
         */
        private List<Integer> paymentMethodList;

        public double getAccountAmount() {
            return accountAmount;
        }

        public double getCombinationSaleAmount() {
            return combinationSaleAmount;
        }

        public double getCouponAmount() {
            return couponAmount;
        }

        public double getCouponEnabledAmount() {
            return couponEnabledAmount;
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public double getCreditAmount() {
            return creditAmount;
        }

        public double getDebitAmount() {
            return debitAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public double getFreightAmount() {
            return freightAmount;
        }

        public double getGoldCoinAmount() {
            return goldCoinAmount;
        }

        public double getGoodsCountNumber() {
            return goodsCountNumber;
        }

        public String getMsg() {
            return msg;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public List<Integer> getPaymentMethodList() {
            return paymentMethodList;
        }

        public XPoint getPoint() {
            return point;
        }

        public double getPreferentialAmount() {
            return preferentialAmount;
        }

        public double getQualityGoodsAmount() {
            return qualityGoodsAmount;
        }

        public double getRedPacketAmount() {
            return redPacketAmount;
        }

        public double getSingleReduceAmount() {
            return singleReduceAmount;
        }

        public double getSpendableAccount() {
            return spendableAccount;
        }

        public String getSpendableCredit() {
            return spendableCredit;
        }

        public int getSpendableDebit() {
            return spendableDebit;
        }

        public int getSpendableGoldCoin() {
            return spendableGoldCoin;
        }

        public int getSpendableRedPacket() {
            return spendableRedPacket;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setAccountAmount(double accountAmount) {
            this.accountAmount = accountAmount;
        }

        public void setCombinationSaleAmount(double combinationSaleAmount) {
            this.combinationSaleAmount = combinationSaleAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
        }

        public void setCouponEnabledAmount(double couponEnabledAmount) {
            this.couponEnabledAmount = couponEnabledAmount;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }

        public void setCreditAmount(double creditAmount) {
            this.creditAmount = creditAmount;
        }

        public void setDebitAmount(double debitAmount) {
            this.debitAmount = debitAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public void setFreightAmount(double freightAmount) {
            this.freightAmount = freightAmount;
        }

        public void setGoldCoinAmount(double goldCoinAmount) {
            this.goldCoinAmount = goldCoinAmount;
        }

        public void setGoodsCountNumber(double goodsCountNumber) {
            this.goodsCountNumber = goodsCountNumber;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public void setPaymentMethod(int paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setPaymentMethodList(List<Integer> paymentMethodList) {
            this.paymentMethodList = paymentMethodList;
        }

        public void setPoint(XPoint point) {
            this.point = point;
        }

        public void setPreferentialAmount(double preferentialAmount) {
            this.preferentialAmount = preferentialAmount;
        }

        public void setQualityGoodsAmount(double qualityGoodsAmount) {
            this.qualityGoodsAmount = qualityGoodsAmount;
        }

        public void setRedPacketAmount(double redPacketAmount) {
            this.redPacketAmount = redPacketAmount;
        }

        public void setSingleReduceAmount(double singleReduceAmount) {
            this.singleReduceAmount = singleReduceAmount;
        }

        public void setSpendableAccount(double spendableAccount) {
            this.spendableAccount = spendableAccount;
        }

        public void setSpendableCredit(String spendableCredit) {
            this.spendableCredit = spendableCredit;
        }

        public void setSpendableDebit(int spendableDebit) {
            this.spendableDebit = spendableDebit;
        }

        public void setSpendableGoldCoin(int spendableGoldCoin) {
            this.spendableGoldCoin = spendableGoldCoin;
        }

        public void setSpendableRedPacket(int spendableRedPacket) {
            this.spendableRedPacket = spendableRedPacket;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

    }
}
