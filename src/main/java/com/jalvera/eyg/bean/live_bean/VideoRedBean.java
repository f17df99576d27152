package com.jalvera.eyg.bean.live_bean;

//红包校验
public class VideoRedBean {
    /**
     * 0 in the sample; info and msg carry the details.
     */
    public int fail_code;//:0,
    public RedInfo info;//:
    //          "id": 5,
    //          "uid": 4,
    //          "anchorUid": 3,
    //          "room_id": 2,
    //          "num": "1",
    //          "note": "222",
    //          "type": 1,
    //          "create_time": "2020-08-15 16:15:14"
    public String msg;//:"疯狂吃瓜",
}
