/*
 * Pairs an award name with a user name, both kept as text.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class MqrqussList {
    public String award_name;//:"产品",
    public String user_name;//:"1805"
}
