package com.jalvera.eyg.bean.common;

import java.io.Serializable;

/**
 * One step of a parcel's track: day, time and what happened.
 */
public class ExpressTrace implements Serializable {

    public String date;
    public String time;
    public String explain;
}
