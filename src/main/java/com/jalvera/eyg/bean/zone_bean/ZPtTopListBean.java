/*
 * Serializable banner activity record with title, H5 and PC banner paths, times as strings, role,
 * status and an enabled flag.
 */
package com.jalvera.eyg.bean.zone_bean;

import java.io.Serializable;

public class ZPtTopListBean implements Serializable {

    public String end_time;//":"2020-12-16 00:00:00",
    public String current_time;//":"2020-12-10",
    public String h5_banner;
    public String pc_banner;//":"/images/banner/ewm.png",
    public int id;//":10,
    public String remarks;//":"活动图片",
    public int role_id;//":1,
    public String created_at;//":"2020-12-10 09:54:03",
    public String updated_at;//":"2020-12-10 10:03:00",
    public String title;//":"图片轮播拼团",
    public int status;//":2,
    public String start_time;//":"2020-12-10 00:00:00",
    public String show_time;//":"2020-12-07",
    public int is_enabled;//":1
    /**
     * Starts false on each new instance and stays so until code sets it.
     */
    public boolean isClick = false;
}
