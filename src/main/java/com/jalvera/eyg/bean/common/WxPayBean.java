/*
 * Holds the strings of a WeChat app payment request: partner id, prepay id, package, nonce string,
 * timestamp and signature, plus a body string. Every one is a plain String property with a getter
 * and setter and no validation.
 */
package com.jalvera.eyg.bean.common;

import com.alibaba.fastjson.annotation.JSONField;

// WeChat app-pay parameters; body carries the signed order string for the Alipay SDK
public class WxPayBean {

    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java and cannot name a field, so fastjson maps the JSON key
     * "package" onto payPackage both when reading and when writing.
     */
    @JSONField(name = "package")
    private String payPackage;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String body;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPayPackage() {
        return payPackage;
    }

    public void setPayPackage(String payPackage) {
        this.payPackage = payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
