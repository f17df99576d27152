/*
 * Holds one prize result: its id, image, name, description, type and winning text.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class GetBean {
    public int id;//10,
    public String img;//指定活动图片,
    public String name;//: null,
    public String sys_des;//: "特定商品中奖",
    public int type;//: 5,
    public String winning;//: "恭喜你17成为特等奖",
}
