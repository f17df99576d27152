package com.xuexiang.xupdate.entity;

/**
 * Stand-in for XUpdate's (com.github.xuexiangjys:XUpdate, not served) update description; our code only names the type.
 */
public class UpdateEntity {
}
