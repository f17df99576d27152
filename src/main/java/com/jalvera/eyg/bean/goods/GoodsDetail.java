/*
 * Extends Goods with a boxed marketPrice that stays null until set, a picture list reusing
 * Goods.Img (so each picture falls back between thumbnail and watermark), video and cover strings,
 * and a description held as a list of string-to-string maps. Every added member is a plain getter
 * or setter.
 */
package com.jalvera.eyg.bean.goods;

import java.util.List;
import java.util.Map;

public class GoodsDetail extends Goods {
    private Double marketPrice;

    public Double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * 图片列表
     */
    private List<Img> pictures;
    /**
     * 视频地址
     */
    private String video;

    /**
     * 商品封面
     */
    private String cover;
    /**
     * 商品详情
     */
    private List<Map<String, String>> desc;

    public List<Img> getPictures() {
        return pictures;
    }

    public void setPictures(List<Img> pictures) {
        this.pictures = pictures;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<Map<String, String>> getDesc() {
        return desc;
    }

    public void setDesc(List<Map<String, String>> desc) {
        this.desc = desc;
    }
}
