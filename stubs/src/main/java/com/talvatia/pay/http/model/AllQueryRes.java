package com.talvatia.pay.http.model;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) order query answer; order_st "1" is paid (the stand-in never answers it). */
public class AllQueryRes {

    public String mchnt_cd;
    public String order_id;
    public String order_amt;
    public String order_st;
    public boolean isNetData;
}
