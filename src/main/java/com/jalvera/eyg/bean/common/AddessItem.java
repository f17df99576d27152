/*
 * Region entry that satisfies AddressPickerDialog.Region by exposing its id and name through the
 * overridden getters. Its setters let it be filled field by field.
 */
package com.jalvera.eyg.bean.common;

import app.dialog.AddressPickerDialog;

// district (province/city/area); the picker adds these to List<Region>
public class AddessItem implements AddressPickerDialog.Region {

    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
