/*
 * Point data with public fields and no methods; as a Serializable class, instances can pass
 * through Java object streams.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

public class XPoint implements Serializable {
    
    public String des;
    public String maxDes;
    public int maxPoint;
    public String memberPoints;
    public int number;
    public int pointAmount;
    public int pointNumber;
    public String ratio;

}
