/*
 * Holds the signed-in account's username, display name and mobile, together with a list of
 * AccountItem entries that each carry only a username and a name. Every field is a plain property
 * without validation, and list stays null until it is set.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

// current account plus the other accounts it can switch to
public class AccountData {

    private String username;
    private String name;
    private String mobile;
    private List<AccountItem> list;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<AccountItem> getList() {
        return list;
    }

    public void setList(List<AccountItem> list) {
        this.list = list;
    }
}
