/*
 * Describes one prize entry: draw id, name, image, description, quantity, type, status and winning
 * text, with creation and update times kept as strings.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WheAward {
    public int award;//1 1
    public String create_time;//: "2020-10-28 16:27:39",
    public String des;//: "100",
    public int draw_id;//1,
    public int id;//1,
    public String img;
    public String name;//: "最大金额",
    public int number;//: 3,
    public int status;//: 0,
    public int type;//: 1,
    public String update_time;//: "2020-10-28 16:27:39",
    public String winning;//: null
}
