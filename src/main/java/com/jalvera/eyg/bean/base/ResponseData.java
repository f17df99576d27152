/*
 * Wraps an API reply in a status code, a message and a typed content payload, all filled through
 * setters. The screens here compare code with the success value before using content and show
 * message otherwise. Content can be null, which LoginBindActivity guards against.
 */
package com.jalvera.eyg.bean.base;

// API envelope: code is a string status ("000000" = success)
public class ResponseData<T> {

    private String code;
    private String message;
    private T content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
