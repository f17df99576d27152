/*
 * One prize record with its time, image, name, description and type.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WheMy {
    public String get_time;//:"2020-11-06 11:51 ",
    public String img;
    public String name;//:"最大金额",
    public String sys_des;//:"100",
    public int type;//:0
}
