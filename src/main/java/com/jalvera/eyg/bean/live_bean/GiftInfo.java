package com.jalvera.eyg.bean.live_bean;

//礼物赠送
public class GiftInfo {
    public int id;//("id", 105)
    public String img;//("img", "")
    public String msg; //("msg", "live_num:100,list:xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx")
    /**
     * Held as int although the sample writes "99" quoted.
     */
    public int num;//("num", "99");
}
