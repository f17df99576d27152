/*
 * Award id and voucher pair whose setters return this, so calls chain, for example new
 * BoxInfo().setAwardId(3).setVoucher(v).
 */
package com.jalvera.eyg.bean.common;

public class BoxInfo {

    private int awardId;//奖品id
    private String voucher;//凭证

    public int getAwardId() {
        return awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public BoxInfo setAwardId(int awardId) {
        this.awardId = awardId;
        return this;
    }

    public BoxInfo setVoucher(String voucher) {
        this.voucher = voucher;
        return this;
    }
}
