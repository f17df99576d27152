/*
 * Data holder grouping customer service contacts, the user's asset figures, basic personal info, a
 * licence list and two loose strings. Each section is a static nested bean with private fields and
 * plain getters and setters, so it can be filled through either. Nothing is computed: every getter
 * returns the stored value, which is null for objects and 0 for numbers until set.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.base.NameVal;

import java.util.List;

public class AboutBean {

    private CustomerServiceBean customerService;
    private MyAssetsBean myAssets;
    /**
     * Unlike its siblings this field name starts with a capital letter; any mapping that keys on
     * field names uses this exact spelling, so renaming it changes the key it expects.
     */
    private PersonalBasicInfoBean PersonalBasicInfo;
    private String processReceipt;
    private String shortCode;
    /**
     * List of name and value pairs, null until set, so callers must check before iterating.
     */
    private List<NameVal> myLicence;


    /**
     * Returns the nested object itself rather than a copy, so changes made through it show up in
     * this bean.
     */
    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    /**
     * Returns the list reference itself; adding or removing entries through it changes this bean's
     * data.
     */
    public List<NameVal> getMyLicence() {
        return myLicence;
    }

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return PersonalBasicInfo;
    }

    public String getProcessReceipt() {
        return processReceipt;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    public void setMyLicence(List<NameVal> myLicence) {
        this.myLicence = myLicence;
    }

    /**
     * The parameter shadows the field of the same name, so this. is required for the value to be
     * stored.
     */
    public void setPersonalBasicInfo(PersonalBasicInfoBean PersonalBasicInfo) {
        this.PersonalBasicInfo = PersonalBasicInfo;
    }

    public void setProcessReceipt(String processReceipt) {
        this.processReceipt = processReceipt;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    /**
     * Contact channels for customer service, all kept as strings, so values with leading zeros or
     * symbols pass through unchanged.
     */
    public static class CustomerServiceBean {

        private String mobile;
        private String qq;
        private String telephone;
        private String username;
        private String wechat;

        public String getMobile() {
            return mobile;
        }

        public String getQq() {
            return qq;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getUsername() {
            return username;
        }

        public String getWechat() {
            return wechat;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }

    /**
     * Asset figures: availableCredit, balance, inVogueCoin, recharge and redPacket are doubles,
     * the rest ints; only the double fields can hold fractional amounts, and all are 0 when
     * absent.
     */
    public static class MyAssetsBean {

        private double availableCredit;
        private double balance;
        private int contact;
        private int goldCoin;
        private int id;
        private double inVogueCoin;
        private int memberPoints;
        private int point;
        private int qualityPoints;
        private double recharge;
        /**
         * Kept as an int; this class gives its values no meaning.
         */
        private int rechargeDisplay;
        private double redPacket;
        private int type;
        private int userCoupon;

        /**
         * Returns the raw double with no rounding or formatting, so 12.5 comes back as 12.5 and
         * not as "12.50".
         */
        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getBalance() {
            return balance;
        }

        public int getContact() {
            return contact;
        }

        public int getGoldCoin() {
            return goldCoin;
        }

        /**
         * This id belongs to the assets section only; nothing here ties it to the personal info
         * section.
         */
        public int getId() {
            return id;
        }

        public double getInVogueCoin() {
            return inVogueCoin;
        }

        public int getMemberPoints() {
            return memberPoints;
        }

        public int getPoint() {
            return point;
        }

        public int getQualityPoints() {
            return qualityPoints;
        }

        public double getRecharge() {
            return recharge;
        }

        public int getRechargeDisplay() {
            return rechargeDisplay;
        }

        public double getRedPacket() {
            return redPacket;
        }

        public int getType() {
            return type;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public void setAvailableCredit(double availableCredit) {
            this.availableCredit = availableCredit;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setContact(int contact) {
            this.contact = contact;
        }

        public void setGoldCoin(int goldCoin) {
            this.goldCoin = goldCoin;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInVogueCoin(double inVogueCoin) {
            this.inVogueCoin = inVogueCoin;
        }

        public void setMemberPoints(int memberPoints) {
            this.memberPoints = memberPoints;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setQualityPoints(int qualityPoints) {
            this.qualityPoints = qualityPoints;
        }

        public void setRecharge(double recharge) {
            this.recharge = recharge;
        }

        public void setRechargeDisplay(int rechargeDisplay) {
            this.rechargeDisplay = rechargeDisplay;
        }

        public void setRedPacket(double redPacket) {
            this.redPacket = redPacket;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserCoupon(int userCoupon) {
            this.userCoupon = userCoupon;
        }
    }

    /**
     * Basic profile fields; franchise, review, type and vip are int codes that this class does not
     * interpret.
     */
    public static class PersonalBasicInfoBean {

        private int franchise;
        private String merchantName;
        private String mobile;
        private int review;
        private int type;
        private String username;
        private int vip;

        public int getFranchise() {
            return franchise;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getMobile() {
            return mobile;
        }

        public int getReview() {
            return review;
        }

        public int getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returns the stored code as is, 0 when it was never set.
         */
        public int getVip() {
            return vip;
        }

        public void setFranchise(int franchise) {
            this.franchise = franchise;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setReview(int review) {
            this.review = review;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }
    }

}
