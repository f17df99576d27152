/*
 * Plain holder for a single time value, kept as a long.
 */
package com.jalvera.eyg.bean.live_bean;

//房间暂退
public class LiveDelTime {
    public long time;//:310.7542,
}
