package com.talvatia.pay.lib.httplibrary.okhttp;

/** Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) request kinds: query string, form body, JSON body. */
public enum HttpMethod {
    GET, POST, POST_JSON
}
