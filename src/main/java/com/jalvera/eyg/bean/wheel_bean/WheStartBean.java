/*
 * Result of one draw: the prize, a position index and the remaining count.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WheStartBean {
    //奖品
    public GetBean get;
    public int position;
    //剩余次数
    public ResidueBean residue;
}
