/*
 * Holds public title, detail and label strings. getLable returns a fresh one-element list holding
 * the label, including when it is null.
 */
package com.jalvera.eyg.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfoMsg implements Serializable {
    public String title;
    public String detail;
    public String lable;

    public List<String> getLable() {
        List<String> data = new ArrayList<>();
        data.add(lable);
        return data;
    }
}
