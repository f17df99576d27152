/*
 * Serializable record tying a goods id and room id to a quantity, kept as text, and an int buy
 * count.
 */
package com.jalvera.eyg.bean.live_bean;

import java.io.Serializable;

public class VGoodsQuant implements Serializable {
    public int buy;
    public String goodsId;//: "117",
    public String liveRoomId;//: "18",
    public String quantity;//: "39"

}
