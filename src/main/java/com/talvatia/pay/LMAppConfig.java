/*
 * Chooses the server base address and a credential string for each environment from the payment
 * manager's current environment type. Also holds static settings that the HTTP layer reads, such
 * as the signing key and the device serial. The public base address is resolved on every call, so
 * a change of environment takes effect on the next request.
 */
package com.talvatia.pay;

import android.os.Build;

import com.talvatia.pay.sdk.FUPayManager;

/**
 * APP配置信息
 */
public final class LMAppConfig {

    /**
     * 服务基础地址
     */
    private final static String ALL_RELEASE_IP = "https://api.payment.example/";

    private final static String ALL_TEST_IP = "https://api-test.payment.example/";

    private final static String ALL_UAT_IP = "https://api-uat.payment.example/";


    /**
     * 根据支付环境获取基础地址
     */
    public static String getAllBaseUrl() {

        // This starts empty and stays empty when the environment matches none of the three cases,
        // so callers then build a URL that is only the path.
        String baseUrl = "";

        switch (FUPayManager.getInstance().getPayEnvType()) {
            case DEV:
                baseUrl = ALL_TEST_IP;
                break;
            case UAT:
                baseUrl = ALL_UAT_IP;
                break;
            case PRO:
                baseUrl = ALL_RELEASE_IP;
                break;
        }

        return baseUrl;
    }

    /**
     * 请求参数签名密钥
     */
    public static String signKey = null;


    public static String getBaseSdkUrl() {
        String baseUrl = "";
        // Every case, including default, falls through to getAllBaseUrl, so the current pay type
        // does not change the result.
        switch (FUPayManager.getInstance().getCurPayType()) {
            case HSSE:
            case TALVATIA:
            case APPLET:
            default:
                baseUrl = getAllBaseUrl();
                break;
        }
        return baseUrl;
    }

    /**
     * 设备序列号
     */
    public static String appSn = Build.SERIAL;

    /**
     * 微信小程序ID
     * 用于跳转微信小程序使用
     */
    public static final String WEIXIN_XIAOCHENGXU_ID = "gh_xxxxxxxxxxxx";

    /**
     * 获取快捷支付的CVN
     */
    public static String getFyQuickCvn() {
        // If the environment matches no case, the empty default is returned.
        String fyCvn = "";
        // Uses the same environment switch as getAllBaseUrl, so each environment maps to its own
        // constant.
        switch (FUPayManager.getInstance().getPayEnvType()) {
            case DEV:
                fyCvn = "MqkgoHFL5/eE4Pv5dsUDOrH1E8XL17fFBibZKMIE6lfyyaeo1U3XlOspMtfcBCJQ1Ckdqv0DCgmWxu/KMTRbOhILi9XwMayCQRmYMC4e7kRYQGWCobD5yjwr3ClzNTZGdz1TupuUr/K6pjzOjNRmCoN3eyOc1iVw088VK9QhS8U=";
                break;
            case UAT:
                fyCvn = "c288K66vWKguKImNLBB9Hc2OADMmKBEUdZuLX6r6OtvHkrCYrXyu3TyPLgANRYdnnl3957UfyKSLbaY3Tj0L+M0O5d/scaMRdvQ3zWDbhle/H8pwshVppYTOBNPSfL7BqV1MQYhvdrXV7qtfnGiWk/PtUvWMT95M+MqXTS3eUeo=";
                break;
            case PRO:
                fyCvn = "c288K66vWKguKImNLBB9Hc2OADMmKBEUdZuLX6r6OtvHkrCYrXyu3TyPLgANRYdnnl3957UfyKSLbaY3Tj0L+M0O5d/scaMRdvQ3zWDbhle/H8pwshVppYTOBNPSfL7BqV1MQYhvdrXV7qtfnGiWk/PtUvWMT95M+MqXTS3eUeo=";
                break;
        }
        return fyCvn;
    }

}
