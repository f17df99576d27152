/*
 * Plain holder for an icon string, a title, an int targetId and an int type, each with a getter
 * and setter and no checks.
 */
package com.jalvera.eyg.bean.common;

public class ShortBean {

    private String icon;
    private int targetId;
    private String title;

    public String getIcon() {
        return icon;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTargetId(int id) {
        this.targetId = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared after the other accessors but part of the same bean; stays 0 until setType is
     * called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
