/*
 * Event carrying one integer code; WXBindActivity closes itself when it receives code 4.
 */
package com.jalvera.eyg.bean.base;

public class MessageEvent {

    private int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
