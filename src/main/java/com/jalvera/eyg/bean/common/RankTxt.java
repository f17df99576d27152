/*
 * Wraps one line of rule text in a public field.
 */
package com.jalvera.eyg.bean.common;

public class RankTxt {
    public String text;
}
