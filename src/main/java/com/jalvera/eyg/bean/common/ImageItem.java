/*
 * Holds one media entry: an original picture path, thumbnail and watermark values, a type code and
 * a related id, all behind plain accessors.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageItem implements Serializable {

    private String originalPicture; //高清图
    /**
     * The thumbnail and watermark are typed Object, so callers must check or cast the runtime type
     * before using them.
     */
    private Object thumbnail; //缩略图
    private Object watermarkPicture;  //水印图

    private int type; //图片类型 1：视频 2：图片
    /**
     * Defaults to 0, and nothing here checks it against any owner.
     */
    private int relationId;

    public String getOriginalPicture() {
        return originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public Object getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatermarkPicture(Object watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
