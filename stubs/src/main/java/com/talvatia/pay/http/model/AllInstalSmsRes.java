package com.talvatia.pay.http.model;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) instalment SMS answer: its result code and text. */
public class AllInstalSmsRes {

    public String resp_code;
    public String resp_desc;
}
