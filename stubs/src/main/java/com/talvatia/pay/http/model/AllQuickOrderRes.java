package com.talvatia.pay.http.model;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) quick-pay SMS/order answer: its result code and text. */
public class AllQuickOrderRes {

    public String resp_code;
    public String resp_desc;
}
