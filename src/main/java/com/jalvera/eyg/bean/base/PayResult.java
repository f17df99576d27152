package com.jalvera.eyg.bean.base;

// pay result event posted by the WeChat entry activities; status 1 = success
public class PayResult {

    private int status;
    private String msg;

    public PayResult(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }
}
