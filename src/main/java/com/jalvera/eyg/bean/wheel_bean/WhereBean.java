/*
 * Describes one draw activity: its prizes as WheAward entries, background images as a WheSet, rule
 * lines as WheString entries, plus timing, status and remaining count. rule_times arrives as a
 * string, while residue_times and award_num are ints.
 */
package com.jalvera.eyg.bean.wheel_bean;

import java.util.List;

public class WhereBean {
    public List<WheAward> award;//奖品
    public int award_num;//: 1,//次数
    public WheSet backdrop;//图片
    public String create_time;//: "2020-10-28 16:26:54",
    public String end_time;//: "2020-11-28 00:00:00",
    public int id;//: 1,
    public String ins;//: "福瑞大师傅",
    public String name;//: "幸运九宫格",
    public int residue_times;//: 0,
    public String residue_times_desc;//: "剩余次数",
    public List<WheString> rule_ins;//": [
    public String rule_sill;//: "",
    public String rule_times;//: "5",
    public int rule_type;//: 1,//资格
    public int status;//":1,
    public String start_time;//: "2020-10-28 00:00:00",
    public int type;//: 1,
    public String updae_time;//: "2020-10-28 16:26:54"
}
