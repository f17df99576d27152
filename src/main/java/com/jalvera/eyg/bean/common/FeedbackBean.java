/*
 * Serializable feedback record with a type, content, mobile, id, reply, an int read flag and a
 * list of ImageItem pictures. It mixes public fields with private ones behind accessors.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;
import java.util.List;

public class FeedbackBean implements Serializable {

    /**
     * These three are public and written directly; they have getters but no setters.
     */
    public int type;
    public String content;
    public String mobile;
    private int id;
    private String reply;
    private int read;
    private List<ImageItem> picture;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getMobile() {
        return mobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }

    public void setPicture(List<ImageItem> picture) {
        this.picture = picture;
    }
}
