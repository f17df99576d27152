/*
 * Holds join, userName and type as public fields; getType returns the same type.
 */
package com.jalvera.eyg.bean.base;

public class UserData {

    public boolean join;
    public String userName;
    public int type;

    public int getType() {
        return type;
    }
}
