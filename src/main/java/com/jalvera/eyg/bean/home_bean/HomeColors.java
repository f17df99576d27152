/*
 * Color and image strings for the app's top and bottom areas, held as public fields.
 */
package com.jalvera.eyg.bean.home_bean;

public class HomeColors {



    public String app_bottom_bg_color;
    public String app_bottom_bg_img;
    public String app_top_bg_color;
    public String app_top_bg_img;
    public String app_top_font_color;
}
