/*
 * Describes a sale record with picture URLs, dates and goods lists through public fields; the
 * dates are longs, but now, status and type are Strings.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;
import java.util.List;

public class RelationBean implements Serializable {

    public int id;
    public long startDate;
    public long endDate;
    public String appCoverPictureUrl;
    public String appAdvertisementPictureUrl;
    public String webCoverPictureUrl;
    public String webAdvertisementPictureUrl;
    public String appCoverColor;
    public String name;
    public String description;
    public String status;
    public String type;
    public String now;
    public String goodSum;
    public List<Integer> goodsIds;
    public List<RelationGoodList> goods;
    /**
     * An extra int that this class does not tie to the size of goods or goodsIds.
     */
    public int goods_index;
}
