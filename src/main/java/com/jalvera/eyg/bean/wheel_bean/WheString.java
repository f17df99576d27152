/*
 * Wraps one line of text; WhereBean keeps its rule lines as a list of these.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WheString {
    public String text;//:"裤料"按规格的显示数量"
}
