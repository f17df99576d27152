/*
 * A brand entry with id, image and name as public fields. The id is boxed and may be null.
 */
package com.jalvera.eyg.bean.home_bean;

public class Brand {
    public Integer id;
    public String img;
    public String name;
}
