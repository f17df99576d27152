package com.talvatia.pay.http.model;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) quick-pay limit of one bank: its code, name, limit
 * text and card type ("01" debit, "02" credit).
 */
public class LmtQueryLocalModel {

    public String insCd;
    public String bankName;
    public String limit;
    public String cardType;

    public LmtQueryLocalModel(String insCd, String bankName, String limit, String cardType) {
        this.insCd = insCd;
        this.bankName = bankName;
        this.limit = limit;
        this.cardType = cardType;
    }
}
