/*
 * Serializable holder for a single payment code URL, kept as text.
 */
package com.jalvera.eyg.bean.pay_bean;

import java.io.Serializable;

public class CMBAliPayBean implements Serializable {
    public String code_url;//:"https://qr.alipay.com/283971019231"
}
