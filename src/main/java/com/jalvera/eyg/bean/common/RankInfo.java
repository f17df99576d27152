/*
 * Holds a ranking's id, name, status, time strings and rule text lines as public fields; every
 * time value is kept as a String.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class RankInfo {
    public int id;
    public String name;
    public String update_time;
    public int status;
    public String create_time;
    public String statistics_start;
    public String statistics_end;
    public String show_start;
    public String show_end;
    public List<RankTxt> rule_ins;
}
