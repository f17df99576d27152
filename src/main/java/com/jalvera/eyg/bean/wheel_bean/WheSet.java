/*
 * Image set for a draw's display: title, turntable, upper and under images, plus ids.
 */
package com.jalvera.eyg.bean.wheel_bean;

public class WheSet {
    public int channel;//: "1",
    public int draw_id;
    public int id;//: 1,
    public String title_img;
    public String turntable_img;
    public String under_img;
    public String upper_img;
}
