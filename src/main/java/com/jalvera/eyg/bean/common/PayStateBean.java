package com.jalvera.eyg.bean.common;

public class PayStateBean {
    public  String type;
    public  String name;
    public  String alias_name;

    /**
     * Leaves alias_name null; the no-arg constructor leaves all three fields null.
     */
    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
