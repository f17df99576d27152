/*
 * Search suggestion with a display text, a keywords string and a type. The type is kept as a
 * String rather than a number, and all three are plain get/set properties.
 */
package com.jalvera.eyg.bean.common;

public class HotWord {

    private String hotWords;
    private String keywords;
    private String type;

    public String getHotWords() {
        return hotWords;
    }

    public void setHotWords(String hotWords) {
        this.hotWords = hotWords;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
