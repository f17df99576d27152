/*
 * Banner entry whose four fields are set only by its constructor. With no setters, a changed entry
 * needs a new instance. The fields are the type, a display name, the media url and a cover image.
 */
package com.jalvera.eyg.bean.common;

// goods detail banner entry; type 1 = video (url + cover), 2 = image
public class GoodsMedia {

    private int type;
    private String name;
    private String url;
    private String cover;

    public GoodsMedia(int type, String name, String url, String cover) {
        this.type = type;
        this.name = name;
        this.url = url;
        this.cover = cover;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }
}
