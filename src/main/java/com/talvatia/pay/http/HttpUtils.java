/*
 * Builds request parameters and sends POST requests through HttpManager. The base address comes
 * from LMAppConfig, and a request is signed with LMAppConfig.signKey when its enableSign flag is
 * set. The JSON path and the sync path use a MAC signature, and the form-body path uses an MD5
 * one. getHttpParamJSON serialises any object, signs the parameters once and merges them into a
 * JSON body, clearing enableSign so a later send does not sign again.
 */
package com.talvatia.pay.http;

import android.content.Context;

import com.talvatia.pay.LMAppConfig;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpCallback;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpManager;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpMethod;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpParams;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpStatus;
import com.talvatia.pay.lib.httplibrary.okhttp.OnNetworkChangeListener;
import com.talvatia.pay.utils.ObjectJsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求工具
 */
public class HttpUtils {

    /**
     * 使用http工具做网络通讯
     *
     * @param baseUrl  base url, null for the default one
     * @param subUrl   partial url
     * @param params   HttpParams
     * @param callback HttpCallback
     */
    public static void asyncWithUri(String baseUrl, HttpUri subUrl, HttpParams params, HttpCallback callback) {
        // The sub-URL value becomes the request tag; params must be non-null, since it is written
        // before anything else happens.
        params.tag = subUrl.value;
        if (baseUrl == null) {
            baseUrl = LMAppConfig.getBaseSdkUrl();
        }
        // Signing happens before the URL is built and the request is sent.
        if (params.enableSign) {
            params.calcMacSign(LMAppConfig.signKey);
        }
        // Plain concatenation with no separator added: the base must end in a slash for a relative
        // sub-URL to form a valid address.
        String url = baseUrl + subUrl.toString();
        HttpManager.getInstance().fyPostJsonAsync(url, params, callback);
    }

    public static void asyncWithUriFormBody(String baseUrl, HttpUri subUrl, HttpParams params, HttpCallback callback) {
        params.tag = subUrl.value;

        if (baseUrl == null) {
            baseUrl = LMAppConfig.getBaseSdkUrl();
        }

        // Same steps as asyncWithUri, but with an MD5 signature, and the request goes out through
        // fyPostAsync rather than the JSON post.
        if (params.enableSign) {
            params.calcMd5Sign(LMAppConfig.signKey);
        }

        String url = baseUrl + subUrl.toString();

        HttpManager.getInstance().fyPostAsync(url, params, callback);
    }

    /**
     * 添加默认请求参数
     */
    public static void addDefaultParams(HttpParams httpParams) {

    }

    /**
     * 将传递参数收集对象包装到JSON格式的HttpParams中
     *
     * @param param
     */
    public static HttpParams getHttpParamJSON(Object param) {
        return getHttpParamJSON(null, param);
    }

    public static HttpParams getHttpParams() {
        // getHttpParams ignores its argument, so any string gives the same new params.
        return getHttpParams("");
    }

    public static void init(Context context) {
        // The registered listener ignores all three network callbacks, and it is set before
        // HttpManager.init runs.
        HttpManager.getInstance().setOnNetworkChangeListener(new OnNetworkChangeListener() {
            @Override
            public void onNetworkChange(boolean networkAvailable, boolean isConnectedChanged) {

            }

            @Override
            public void onNetworkEthChange(boolean isConnected) {

            }

            @Override
            public void onNetworkHttpWifi(boolean isConnected) {

            }
        });
        HttpManager.getInstance().init(context);
    }

    /**
     * 将参数对象转为JSON，合并已有参数后写入HttpParams
     *
     * @return HttpParams
     */
    private static HttpParams packageHttpParamJSON(HttpParams httpParams, Object param) {
        if (httpParams == null) {
            httpParams = new HttpParams();
        }
        // The MAC signature is always computed here, and enableSign is cleared so that
        // asyncWithUri and syncWithUri do not sign these params a second time.
        httpParams.enableSign = false;
        httpParams.calcMacSign(LMAppConfig.signKey);

        try {
            // For example, if param serialises to {"a":1,"b":2,"attachMap":{}} and httpParams
            // holds b=5, the body becomes {"a":1,"b":5}. Entries already in the params win on a
            // key clash, and attachMap is removed.
            JSONObject jo = new JSONObject(ObjectJsonMapper.toJson(param));
            jo.remove("attachMap");
            for (String key : httpParams.keySet()) {
                jo.put(key, httpParams.get(key));
            }
            httpParams.setJson(jo.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return httpParams;
    }

    /**
     * 同步发起http请求。
     * 建议，在HTTP同步请求过程中不要修改httpParams属性列表内容
     *
     * @param url        url
     * @param httpParams HttpParams
     * @return HttpStatus http响应数据
     */
    public static HttpStatus syncWithUri(String url, HttpParams httpParams) {
        // Signs only when enableSign is set, then returns the HttpStatus from fyPostSync directly
        // as a JSON POST.
        if (httpParams.enableSign) {
            httpParams.calcMacSign(LMAppConfig.signKey);
        }
        HttpStatus httpStatus = HttpManager.getInstance().fyPostSync(url, HttpMethod.POST_JSON, httpParams);
        return httpStatus;
    }

    public static HttpStatus syncWithUri(HttpUri httpUri, HttpParams httpParams) {
        // If the environment gives an empty base, the URL is only the path from httpUri.
        return syncWithUri(LMAppConfig.getBaseSdkUrl() + httpUri.toString(), httpParams);
    }

    public static void asyncWithUri(HttpUri httpUri, HttpParams httpParams, HttpCallback httpCallback) {
        asyncWithUri(LMAppConfig.getBaseSdkUrl(), httpUri, httpParams, httpCallback);
    }

    public static void asyncWithUriFormBody(HttpUri httpUri, HttpParams httpParams, HttpCallback httpCallback) {
        asyncWithUriFormBody(LMAppConfig.getBaseSdkUrl(), httpUri, httpParams, httpCallback);
    }

    public static HttpParams getHttpParams(String httpUri) {
        HttpParams params = new HttpParams();
        addDefaultParams(params);
        return params;
    }

    public static HttpParams getHttpParamJSON(HttpParams httpParams, Object param) {
        return packageHttpParamJSON(httpParams, param);
    }
}
