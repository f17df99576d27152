/*
 * One ranked user with a name and an amount, the amount kept as a String.
 */
package com.jalvera.eyg.bean.common;

public class RankUser {
    public String user_name;
    public String all_amount;
}
