/*
 * Remaining count as an int, with its display description text.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class ResidueBean {
    public int residue_times;//:4,
    public String residue_times_desc;//:"剩余次数"
}
