/*
 * One fixed row of an amount breakdown, made of a name, a type marker and a double value. It has
 * no setters, so all values are set at construction.
 */
package com.jalvera.eyg.bean.base;

// one row of an order's amount breakdown; type: 0 plain, >0 added (+), <0 deducted (-)
public class AmountItem {

    private String name;
    private int type;
    private double value;
    private String msg;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    /**
     * The three-argument constructor leaves msg null; only this one sets it.
     */
    public AmountItem(String name, int type, double value, String msg) {
        this(name, type, value);
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    public String getMsg() {
        return msg;
    }
}
