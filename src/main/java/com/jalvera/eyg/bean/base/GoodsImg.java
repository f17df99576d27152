/*
 * Plain image record for a goods item, holding string references for the original, watermarked and
 * thumbnail variants plus a relation id and a type. Fields are public and also have matching
 * getters and setters, so direct access and the accessors read and write the same value; string
 * fields are null and int fields 0 until set.
 */
package com.jalvera.eyg.bean.base;

public class GoodsImg {

    public String original;
    public String originalPicture;
    /**
     * Stays 0 when absent, so 0 cannot be told apart from a missing value.
     */
    public int relationId;
    public String thumbnail;
    public int type;
    public String watermark;
    public String watermarkPicture;

    public String getOriginal() {
        return original;
    }

    public String getOriginalPicture() {
        return originalPicture;
    }


    public int getRelationId() {
        return relationId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public void setWatermarkPicture(String watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
