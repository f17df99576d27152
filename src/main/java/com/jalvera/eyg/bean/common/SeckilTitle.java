/*
 * Holds type, num and desc, which the constructor sets in type, num, desc order.
 */
package com.jalvera.eyg.bean.common;

public class SeckilTitle {
    public int type;
    public String desc;
    public int num;

    public SeckilTitle(int type, int num, String desc) {
        this.type = type;
        this.num = num;
        this.desc = desc;
    }
}
