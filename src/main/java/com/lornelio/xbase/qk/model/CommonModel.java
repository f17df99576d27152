/*
 * Describes one network request: URL, method (POST by default), body content type (json by
 * default), plain and file parameters, headers, an optional tag with wait time, and a logging
 * flag. Callers fill it through the setters and put methods, then call submit. submit stamps the
 * request time and hands the whole object, with the callback, to the RequestManager singleton.
 */
package com.lornelio.xbase.qk.model;

import network.RequestManager;

import app.request.JsonCallback;
import app.request.RequestSubmitter;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

public class CommonModel implements Serializable, RequestSubmitter {

    public boolean isLogUp = false;//是否需要记录日志
    /**
     * Zero until submit runs, then the epoch milliseconds at submission.
     */
    private long requestTime;//发起请求的时间

    //请求内容
    private Object content;

    //访问方式
    public enum Method{
        GET,POST,DELETE,PUT
    }
    //内容类型：json、form
    public enum ContentType {
        json, form
    }

    private String url = "";
    private Method method = Method.POST;
    private ContentType contentType = ContentType.json;
    private HashMap<String, Object> parameter_obj = new HashMap<String, Object>();
    private HashMap<String, File> parameter_file = new HashMap<String, File>();

    private HashMap<String, String> headers = new HashMap<String, String>();

    //请求标记
    private String tag;
    private String tagId;//请求id


    /**
     * Java chooses the overload by the argument's static type: a File passed as File goes to
     * parameter_file, but one held in an Object variable lands here.
     */
    public void put(String key, Object value) {
        parameter_obj.put(key, value);
    }
    public void put(String key, File file) {
        parameter_file.put(key, file);
    }
    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * Tag and wait time are set together; waitTime has no setter of its own.
     */
    public void setTag(String tag,long waitTime) {
        this.tag = tag;
        this.waitTime = waitTime;
    }

    public void setLogUp(boolean isLogUp) {
        this.isLogUp = isLogUp;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void submit(JsonCallback callback){
        requestTime = System.currentTimeMillis();

        //服务端请求
        RequestManager.getInstance().send(this, callback);

    }


    public boolean isLogUp() {
        return isLogUp;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /**
     * Returns the map itself, not a copy, so changes made through it alter this request; the same
     * holds for both parameter getters.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public Method getMethod() {
        return method;
    }

    public HashMap<String, File> getParameter_file() {
        return parameter_file;
    }

    public HashMap<String, Object> getParameter_obj() {
        return parameter_obj;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl(){
        return url;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    private long waitTime;//等待时间

    public long getWaitTime() {
        return waitTime;
    }
}
