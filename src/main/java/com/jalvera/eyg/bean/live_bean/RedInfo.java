/*
 * Public-field record with four int ids, an int type and four String fields, and no accessors.
 */
package com.jalvera.eyg.bean.live_bean;

// grabbed red packet (VideoRedBean.info)
public class RedInfo {
    public int id;
    public int uid;
    public int anchorUid;
    public int room_id;
    public String num;
    public String note;
    public int type;
    public String create_time;
    public String prize;
}
