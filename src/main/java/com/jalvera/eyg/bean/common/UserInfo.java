/*
 * Profile of the current user: login name, merchant name, bound mobile, bound WeChat, contact
 * number, email, QQ, invitation code and a vip value. Every field is a plain property with a
 * getter and setter and no validation. WXBindActivity.start takes merchant name, user name and
 * bound mobile as separate strings, matching three of these fields.
 */
package com.jalvera.eyg.bean.common;

// contact info shown on the settings page
public class UserInfo {

    private String userName;
    private String merchantName;
    private String bindMobile;
    private String bindWechat;
    private String contactNumber;
    private String email;
    private String qq;
    private String invitationCode;
    /**
     * Kept as an int rather than a boolean; no values are given a meaning here.
     */
    private int vip;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(String bindWechat) {
        this.bindWechat = bindWechat;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
