package com.jalvera.eyg.bean.common;

/**
 * 加盟相关界面
 */
public class JoinBean {    //中间及其上方界面
}
