/*
 * Serializable label carrying only an integer type, exposed both as a field and through a getter.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

// goods label; type 4 = gift
public class GoodsLabelsBean implements Serializable {

    public int type;

    public int getType() {
        return type;
    }
}
