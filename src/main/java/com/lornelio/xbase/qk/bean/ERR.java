/*
 * Three error kinds, each holding a display message in msg.
 */
package com.lornelio.xbase.qk.bean;

public enum ERR {

    ERR_NET("网络错误"),
    ERR_DATA("数据格式异常"),
    ERR_DO("本地数据处理异常");

    public String msg;
    ERR(String msg) {
        this.msg = msg;
    }
}
