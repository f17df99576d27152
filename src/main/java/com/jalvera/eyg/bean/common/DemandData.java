/*
 * Holds one demand request with its reply and read flag. The fields are public and also wrapped by
 * getters and setters, so code can change a field directly without any setter running. It is
 * Serializable; writing an instance out also needs every ImageItem in picture to be serializable.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * 需求详情数据
 */
public class DemandData implements Serializable {
    /** 创建时间 */
    public String createTime;
    /** 过期时间 */
    public String expirationTime;
    /** 需求id */
    public  int id;
    /** 用户留言 */
    public String leaveMessage;
    /** 生产厂家 */
    public String manufacturer;
    /** 需求产品名称 */
    public String name;
    /** 图片集合 */
    public List<ImageItem> picture;
    /** 期望价格 */
    public double price;
    /** 需求数量 */
    public  int quantity;
    /** 是否已查阅 */
    public int read;
    /** 回复内容 */
    public String reply;
    /** 需求产品规格 */
    public String specification;
    /** 更新时间 */
    public String updateTime;
    /** 用户id */
    public  int userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getId() {
        return id;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, or null when none was set; edits through it change this
     * object.
     */
    public List<ImageItem> getPicture() {
        return picture;
    }

    /**
     * Expected price as a double, so arithmetic on it is floating-point, not exact decimal.
     */
    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * read is an int flag, not a boolean, and starts at 0 until set.
     */
    public int getRead() {
        return read;
    }

    public String getReply() {
        return reply;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setPicture(List<ImageItem> picture) {
        this.picture = picture;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRead(int read) {
        this.read = read;
    }

    /**
     * Reply text is stored as given; null stays null.
     */
    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
