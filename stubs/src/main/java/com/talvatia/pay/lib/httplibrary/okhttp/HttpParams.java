package com.talvatia.pay.lib.httplibrary.okhttp;

import com.talvatia.pay.sdk.FUPayParamModel;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) request parameters: the business content (putContent) goes into the root parameters as "message"
 * beside the merchant and order (realPutRootInfo); a sign over them is added when enableSign is set.
 */
public class HttpParams extends LinkedHashMap<String, Object> {

    public String tag;
    public boolean enableSign = true;
    public PlatformType platformType = PlatformType.ALL;
    public List<HttpFile> httpFiles;
    private final Map<String, Object> content = new LinkedHashMap<>();
    private String json;

    public HttpParams putContent(String key, Object value) {
        content.put(key, value == null ? "" : value);
        return this;
    }

    public HttpParams realPutRootInfo(String mchntCd, String orderId) {
        put("mchnt_cd", mchntCd == null ? "" : mchntCd);
        put("order_id", orderId == null ? "" : orderId);
        put("message", new JSONObject(content).toString());
        return this;
    }

    /** Root info of an order request: also carries the order's token, which keys the DES of the answers. */
    public HttpParams realPutRootInfo(FUPayParamModel model, String mchntCd, String orderId) {
        if (model != null && model.order_token != null) {
            put("order_token", model.order_token);
        }
        return realPutRootInfo(mchntCd, orderId);
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getJSON() {
        return json != null ? json : new JSONObject(this).toString();
    }

    public void calcMacSign(String signKey) {
        sign(signKey);
    }

    public void calcMd5Sign(String signKey) {
        sign(signKey);
    }

    private void sign(String signKey) {
        if (signKey == null) {
            return;
        }
        remove("sign");
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((new JSONObject(this) + signKey).getBytes("UTF-8"));
            put("sign", String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
