package com.jalvera.eyg.bean.common;

/**
 * One step of a parcel's track: day, time and what happened.
 */
public class ExpressTrace {

    public String date;
    public String time;
    public String explain;
}
