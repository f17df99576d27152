/*
 * Groups manufacturer name strings under one firstLetter key; the setter keeps the caller's list,
 * and the getter returns that same list.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class ManufactorItem {

    private String firstLetter;
    private List<String> manufacturers;

    public String getFirstLetter() {
        return firstLetter;
    }

    public List<String> getManufacturers() {
        return manufacturers;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setManufacturers(List<String> manufacturers) {
        this.manufacturers = manufacturers;
    }
}
