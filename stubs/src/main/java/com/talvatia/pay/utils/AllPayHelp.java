package com.talvatia.pay.utils;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) texts of the order states a pay query answers ("1" paid, "0" or none not paid yet). */
public final class AllPayHelp {

    private AllPayHelp() {
    }

    public static String getAllQueryOrderStDes(String orderSt) {
        if ("1".equals(orderSt)) {
            return "支付成功";
        }
        if (orderSt == null || orderSt.isEmpty() || "0".equals(orderSt)) {
            return "订单未支付";
        }
        return "支付失败";
    }
}
