/*
 * A name and position pair. The no-argument constructor leaves both null, and the other
 * constructor sets both.
 */
package com.jalvera.eyg.bean.home_bean;

public class OtherPosition {

    public OtherPosition(String name, String position) {
        this.name = name;
        this.position = position;
    }

    public OtherPosition() {
    }

    public String position;
    public String name;

}
