/*
 * Holds two image strings, original and thumbnail, as public fields.
 */
package com.jalvera.eyg.bean.home_bean;

public class ZdyImg {

    public String original;
    public String thumbnail;
}
