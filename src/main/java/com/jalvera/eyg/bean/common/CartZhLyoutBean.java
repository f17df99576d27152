/*
 * Gift pool layout: two int status codes, a string threshold and the list of pool item entries.
 */
package com.jalvera.eyg.bean.common;

import java.util.List;

public class CartZhLyoutBean extends BaseBean {

    public String threshold;//阈值
    public int openStatus;
    public int poolStatus;
    public List<CartZhInfoBean> poolInfo;
}
