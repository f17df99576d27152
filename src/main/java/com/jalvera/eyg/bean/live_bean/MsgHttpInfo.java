/*
 * Plain holder for one chat message: sender names, admin flag, message text, creation time and
 * ids.
 */
package com.jalvera.eyg.bean.live_bean;

//实时聊天
public class MsgHttpInfo {
    public String businessID;//:"2",
    public String created_at;//:"2020-10-16 15:30:33",
    public int id;//:5713,
    public boolean is_admin;//:false,
    public String message;//:"2",
    public String real_name;//:"",
    public String user_nickname;
}
