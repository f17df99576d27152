/*
 * One price tier as a quantity threshold and a unit price. Being Serializable, it can travel as an
 * Intent or Bundle extra.
 */
package com.jalvera.eyg.bean.base;

import java.io.Serializable;

// tiered price: from quantity on, price applies
public class LadderPrice implements Serializable {

    private int quantity;
    private double price;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
