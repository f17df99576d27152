/*
 * Minimal account entry with a username and a display name; it is the element type of
 * AccountData's list.
 */
package com.jalvera.eyg.bean.common;

public class AccountItem {

    private String username;
    private String name;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
