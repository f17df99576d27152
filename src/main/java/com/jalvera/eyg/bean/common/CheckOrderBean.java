/*
 * Serializable result of an order check: two boolean flags, a type, a code id and a list of
 * payment method codes.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;
import java.util.List;

public class CheckOrderBean implements Serializable {

    private boolean status;
    private int type;
    private int code_id;
    private boolean valid;
    /**
     * Holds Integer rather than int, so entries can be null; the list itself is null until set.
     */
    private List<Integer> paymentMethodList;

    /**
     * The underscore stays in the accessor name, so the bean property is code_id.
     */
    public int getCode_id() {
        return code_id;
    }

    public List<Integer> getPaymentMethodList() {
        return paymentMethodList;
    }

    public int getType() {
        return type;
    }

    /**
     * Boolean getters use the is prefix, so bean tools see the properties status and valid.
     */
    public boolean isStatus() {
        return status;
    }

    public boolean isValid() {
        return valid;
    }

    public void setCode_id(int code_id) {
        this.code_id = code_id;
    }

    public void setPaymentMethodList(List<Integer> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
