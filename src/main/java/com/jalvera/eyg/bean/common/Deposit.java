/*
 * Recharge option with an id, a face value (denomination) and the price actually charged
 * (sellingPrice). Both amounts are doubles, so sums of them can carry binary rounding error.
 */
package com.jalvera.eyg.bean.common;

// recharge package
public class Deposit {

    private int id;
    private double denomination;
    private double sellingPrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
