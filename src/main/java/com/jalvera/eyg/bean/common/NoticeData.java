/*
 * Holds one notice record with content, title, picture, link and target type, timing strings and
 * read flags. It is Serializable, and its fields are reached only through plain accessors.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class NoticeData implements Serializable {
    /**
     * The status is kept as a string while the other codes are ints; no values are checked here.
     */
    private String activityStatus;//活动状态
    private String content;
    /**
     * creatTime, startTime and endTime are strings, so ordering them needs parsing, and nothing
     * here keeps startTime before endTime.
     */
    private String creatTime;
    private int type;
    private int displayLabel;//展示类型
    private String endTime;
    private int id;
    private String picture;
    /**
     * read and readType are separate ints; setRead leaves readType unchanged, and neither value is
     * range-checked.
     */
    private int read;
    private int readType;
    private String startTime;
    /**
     * targetType and url are stored side by side, with no rule here tying one to the other.
     */
    private int targetType;
    private String title;
    private String url;

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getType() {
        return type;
    }

    public int getDisplayLabel() {
        return displayLabel;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public int getRead() {
        return read;
    }

    public int getReadType() {
        return readType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDisplayLabel(int displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
