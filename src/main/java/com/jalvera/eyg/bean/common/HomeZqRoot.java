/*
 * A Serializable base class for section data that holds three int constants, ZQ1 to ZQ3.
 */
package com.jalvera.eyg.bean.common;

import java.io.Serializable;

/*基类*/
public class HomeZqRoot implements Serializable {

    public static final int ZQ1=1;
    public static final int ZQ2=2;
    public static final int ZQ3=3;
}
