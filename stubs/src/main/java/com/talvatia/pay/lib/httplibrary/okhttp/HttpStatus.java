package com.talvatia.pay.lib.httplibrary.okhttp;

import org.json.JSONObject;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) outcome of one request: success, codes, message, the answer and its decoded payload. */
public class HttpStatus<T> {

    public boolean success;
    public int httpCode;
    public String code;
    public String msg;
    public T obj;
    public String tag;
    public JSONObject rspJSONObject;
    public String decodeRSARspMsg;
    private boolean timeOut;

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }
}
