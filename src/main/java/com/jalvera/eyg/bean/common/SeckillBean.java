/*
 * Holds one timed sale session with its goods list. Every field is public and also has a getter
 * and a setter, so either path reads or writes the same value. Start and end times are Strings
 * while now is a long, and two separate status ints are kept side by side.
 */
package com.jalvera.eyg.bean.common;

import com.jalvera.eyg.bean.goods.Goods;

import java.util.List;

public class SeckillBean {

    public String desc;
    public String endTime;
    public int id;
    public String name;
    public String startTime;
    //开始, 结束
    public int status_;

    /**
     * Starts at -1 rather than 0, so an instance whose status was never set can be told apart from
     * one set to 0.
     */
    public int status = -1;
    public String time;
    //当前时间
    public long now;
    public int type;
    /**
     * Goods elements come from the goods package; the list is null until set.
     */
    public List<Goods> goodsList;
    public int limitedQuantity;
    public String startTimeDisplay;

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public int getId() {
        return id;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public String getName() {
        return name;
    }

    public long getNow() {
        return now;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStartTimeDisplay() {
        return startTimeDisplay;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_() {
        return status_;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeDisplay(String startTimeDisplay) {
        this.startTimeDisplay = startTimeDisplay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_(int status_) {
        this.status_ = status_;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
