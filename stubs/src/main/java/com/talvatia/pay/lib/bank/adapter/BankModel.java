package com.talvatia.pay.lib.bank.adapter;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) bound bank card: the bank and the card's number.
 */
public class BankModel {

    public String bankName;
    public String cardNo;
}
