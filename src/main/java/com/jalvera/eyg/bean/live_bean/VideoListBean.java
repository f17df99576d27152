/*
 * Serializable entry for one replay list item: anchor, cover, title, URL, duration, room id and
 * timing. Ids and times are kept as strings, while is_live is an int.
 */
package com.jalvera.eyg.bean.live_bean;

import java.io.Serializable;

//回看列表
public class VideoListBean implements Serializable {
    public String anchor_name;
    public String avatar;
    public String cover;//:"175-1598537402.mp3",
    public String create_time;//:1598880821000,
    public String duration;//:"14容斯特",
    public String id;//:"175",
    public String online;
    public String title;//:""178"
    public String room_id;//":175,
    public String url;
    public String preset_start_time;  //直播时间
    public int is_live;


}
