/*
 * Serializable set of playback addresses, one per streaming format, plus the stream name.
 */
package com.jalvera.eyg.bean.live_bean;

import java.io.Serializable;

public class LiveUrl implements Serializable {
    public String play_flv;
    public String play_hls;
    public String play_rtmp;
    public String play_udp;
    public String stream_name;//:"8"
}
