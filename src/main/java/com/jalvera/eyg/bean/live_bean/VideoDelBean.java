/*
 * Serializable bundle of one room's details: anchor identity and images, schedule, like and viewer
 * counts, status, playback URLs and IM group and signature settings. Many numeric-looking values,
 * such as id, delay_time and integral, arrive as strings, so readers must parse them before doing
 * arithmetic.
 */
package com.jalvera.eyg.bean.live_bean;

import java.io.Serializable;

public class VideoDelBean implements Serializable {

    public int anchor_id;//":3,
    public String anchor_name;
    public String avatar;
    public String bg_img;
    public String cover;
    public String delay_time;//":"99"
    public int give_like_num;//点赞
    public String goods_title;//轮播
    public String id;//":3,
    public String im_group;//":30,
    public String online;
    public String preset_start_time;//":"2020-08-29 02:30:00",
    public String real_name;
    public String integral;//":4466.00,
    public int is_live;//": "0"
    public String robot;//": "0" //所有观看人数
    public String room_cover;
    public String title;//":"",
    public String user_nickname;//":"直播测试id",
    public int uid;//":7

    public int status;//":-1,
    public long time;//":3305.7412,
    /**
     * Nested LiveUrl carrying the per-format playback addresses for this room.
     */
    public LiveUrl url;//":
    public int im_appid;
    public String im_sig;
    public boolean is_set_nickname;//:false,
    public boolean show_real_name;
}
