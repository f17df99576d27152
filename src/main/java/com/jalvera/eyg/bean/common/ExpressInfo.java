package com.jalvera.eyg.bean.common;

import java.util.List;

/**
 * One parcel of an order: its waybill number and its track.
 */
public class ExpressInfo {

    public String ErpOrder;
    public List<ExpressTrace> LogisticsInfo;
}
