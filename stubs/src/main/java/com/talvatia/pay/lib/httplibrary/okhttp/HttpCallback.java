package com.talvatia.pay.lib.httplibrary.okhttp;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) request callback: onHttpStart before sending, onParseRspData on the worker thread with the raw answer,
 * onResponse on the main thread.
 */
public abstract class HttpCallback {

    public void onHttpStart() {
        // hook: nothing to prepare by default
    }

    public void onParseRspData(HttpStatus httpStatus) {
        // hook: the raw answer stays in httpStatus.obj by default
    }

    public abstract void onResponse(HttpStatus httpStatus);
}
