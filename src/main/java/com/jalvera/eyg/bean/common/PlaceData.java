/*
 * Holds three PlaceOrder references under separate getters and setters, any of which may be null.
 * Serializing it also serializes each non-null PlaceOrder, which works because PlaceOrder
 * implements Serializable.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class PlaceData implements Serializable {
    private PlaceOrder hmOrder;
    private PlaceOrder ptOrder;
    private PlaceOrder xzpOrder;

    public PlaceOrder getHmOrder() {
        return hmOrder;
    }

    public PlaceOrder getPtOrder() {
        return ptOrder;
    }

    public PlaceOrder getXzpOrder() {
        return xzpOrder;
    }

    public void setHmOrder(PlaceOrder hmOrder) {
        this.hmOrder = hmOrder;
    }

    public void setPtOrder(PlaceOrder ptOrder) {
        this.ptOrder = ptOrder;
    }

    public void setXzpOrder(PlaceOrder xzpOrder) {
        this.xzpOrder = xzpOrder;
    }
}
