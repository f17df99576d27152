/*
 * Serializable set of discount and pool settings; unlike CartZhLyoutBean, threshold here is an
 * int.
 */
package com.jalvera.eyg.bean.common;

public class CartZhType extends BaseBean {

    public boolean cd;
    public int discount_comdition;
    public int yhq;
    public int bpj;
    public int onCondition;
    public int threshold;
    public int poolId;
}
