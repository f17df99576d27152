/*
 * Prize entry with a number, a name and an image string, all public.
 */
package com.jalvera.eyg.bean.common;

public class RankPrize {
    public int number;
    public String name;
    public String img;
}
