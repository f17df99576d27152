package com.talvatia.pay.http;

import com.talvatia.pay.lib.httplibrary.okhttp.HttpStatus;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) answer of one DataManager request. */
public interface OnDataListener<T> {

    void callBack(HttpStatus<T> httpStatus);
}
