package com.jalvera.eyg.bean.common;

/**
 * 加盟相关界面
 */
public class JoinTopBean {    //顶部界面
}
