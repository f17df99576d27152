package com.xuexiang.xupdate.proxy;

/**
 * Stand-in for XUpdate's (com.github.xuexiangjys:XUpdate, not served) update proxy; our code only names the type.
 */
public interface IUpdateProxy {
}
