/*
 * Holds a single text value, butMsg, as a public field with no accessors.
 */
package com.jalvera.eyg.bean.common;

public class JoinButBean {    //底部界面
    public String butMsg;
}
