/*
 * Pairs an int full with a String res as public fields, with no logic.
 */
package com.jalvera.eyg.bean.home_bean;

public class Home119Bean {

    public int full;
    public String res;
}
