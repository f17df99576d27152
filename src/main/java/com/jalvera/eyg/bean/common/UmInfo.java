/*
 * Pairs an int userId with a list of string tags; the getter returns the stored list itself, and
 * both fields start null or 0.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class UmInfo {

    private List<String> tagList;
    private int userId;

    public List<String> getTagList() {
        return tagList;
    }

    public int getUserId() {
        return userId;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
